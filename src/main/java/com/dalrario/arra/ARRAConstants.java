/*
 * Holds the shared string and number constants of the reporting module: configuration keys, report
 * element statuses, recipient group names, audit source types, mail template keys, reporting cycle
 * names, report view keys and job category labels. Fields declared in an interface are implicitly
 * public, static and final, so any class can read them as ARRAConstants.X, and an implementing
 * class can use them unqualified. Most values are compared as exact, case-sensitive strings, so
 * changing a value changes what it matches.
 */
package com.dalrario.arra;

public interface ARRAConstants {
	public static final String ARRA_CONFIG = "SGIG";

	public static final String PROJECT_TEMPLATE_PATH = "projecttemplatepath";
	public static final String UPLOAD_FILE_PATH = "uploadfilepath";
	public static final String REPORT_FILE_PATH = "reporttemplates";

	public static final String INTEGRATION_CLASS = "integrationClass";

	// Report Element Status Constants, They should exactly match with the
	// corresponding database values
	public static final String STATUS_NEW = "New";
	public static final String STATUS_REVIEW_PENDING = "Review Pending";
	public static final String STATUS_REJECTED = "Rejected";
	public static final String STATUS_APPROVED = "Approved";
	/**
	 * ProjectManagementAction passes this value to the service when it builds the cycle list for
	 * non-prime users in the PVMS view. It also splices STATUS_NEW into a query to leave out
	 * elements still in that status.
	 */
	public static final String STATUS_APPROVED_POSTED = "Approved and Posted";

	public static final String PRIME_RECIPIENT_GROUP = "recipientsGroup";
	public static final String SUB_RECIPIENT_GROUP = "subrecipientsGroup";
	public static final String VENDORS_GROUP = "vendorsGroup";
	public static final String AUDIT_ST_SUBMISSIONS = "submissions";
	public static final String AUDIT_ST_SUBMISSIONS_REVIEW = "submissions-review";
	public static final String AUDIT_ST_NOTIFICAITONS_SOURCE_TYPE = "alert";
	public static final String AUDIT_ST_POST_SOURCE_TYPE = "submissions-post";
	public static final String AUDIT_ST_EMAIL_SOURCE_TYPE = "email";
	public static final String AUDIT_ST_CHECKLIST = "checklist-item";

	public static final String EMAIL_NOTIFICATION = "emailnotification";

	public static final String APPROVAL_MAIL_SUBJECT = "approvalmsgsub";
	public static final String APPROVAL_MAIL_MSG = "approvalmsg";
	public static final String REJECTION_MAIL_SUBJECT = "rejectmsgsub";
	public static final String REJECTION_MAIL_MSG = "rejectmsg";
	public static final String SUBMISSION_MAIL_SUBJECT = "submissionmsgsub";
	public static final String SUBMISSION_MAIL_MSG = "submissionmsg";
	public static final String PROJECT_NAME = "projectname";
	public static final String REPORTING_START_DATE = "reportingstartdate";
	public static final String POST_ALL_MAIL_SUBJECT = "postallmailsubject";
	public static final String POST_ALL_SUCCESS_MAIL_MSG = "postallsuccessmailmsg";
	public static final String POST_ALL_FAILURE_MAIL_MSG = "postallfailuremailmessage";
	public static final String POST_SINGLE_MAIL_SUBJECT = "postsinglemailsubject";
	public static final String POST_SINGLE_MAIL_MSG = "postsinglemailmessage";
	public static final String CHECKLISTITEM_AFTER_DUE = "checklistitemafterdue";
	public static final String CHECKLISTITEM_BEFORE_DUE = "checklistitembeforedue";

	// Date Format
	public static final String DATE_FORMAT_MM_dd_yyyy = "MM-dd-yyyy";

	// Notification Constants
	public static final String REPORT_CYCLE = "reportingCycle";

	/**
	 * Reporting cycle names. The quarterly constant's value is spelled QUARTERLY, and that value
	 * is what any comparison sees.
	 */
	public static final String CYCLE_WEEKLY = "WEEKLY";
	public static final String CYCLE_MONTHLY = "MONTHLY";
	public static final String CYCLE_QUATERLY = "QUARTERLY";

	/**
	 * This is the only numeric constant here. Because it is an int, division by it truncates
	 * unless the other operand is floating point.
	 */
	public static final int NO_OF_WORKING_HOURS = 8;

	// Report Views Constants
	public static final String RPT_CYCLE_DATE = "cycledate";
	/**
	 * ProjectManagementAction stores the array of formatted cycle dates under this request
	 * attribute name for the view to read.
	 */
	public static final String RPT_CYCLE_LIST = "cyclelist";
	/**
	 * These labels are compared as exact strings wherever they are used, so text that differs in
	 * case or spacing does not match.
	 */
	public static final String RPT_ISSUE_STA_COMPL = "Completed";
	public static final String RPT_ISSUE_STA_PLAN = "Planned";
	public static final String RPT_ISSUE_CHNG_Yes = "Yes";
	public static final String RPT_ISSUE_CHNG_No = "No";

	public static final String GLB_ACTVITY_CODE_TYPE = "activitycodetype";
	public static final String IS_CONSIDER_PROJECT = "isconsiderproject";

	// RESOURCE
	public static final String GLB_RESCOURCE_CODE_TYPE = "resourcecodetype";

	/**
	 * The mix of singular and plural forms is part of the values, so any text compared against
	 * them must use the same forms.
	 */
	public static final String JOB_CATEGORY_MANAGERS = "Manager";
	public static final String JOB_CATEGORY_ENGINEERS = "Engineer";
	public static final String JOB_CATEGORY_COMP_REL_OCC = "Computer-related Occupations";
	public static final String JOB_CATEGORY_ANALYST = "Analysts";

	public static final String TOTAL_NO_OF_HOURS = "totalnoofhours";

}
