/*
 * Builds, merges and stores reporting elements, which are named records for an organization and
 * reporting cycle that hold activities, milestones, accomplishments, changes, issues and
 * attachments. Fresh activity and milestone rows come from the project-management service, looked
 * up either by WBS object ids or by participant codes depending on the isconsiderproject property,
 * and are converted into reporting entities. getActivitiesForUpdateByOrgnizationCycleDate merges
 * that fresh data into a stored element in memory. writeActivitiesToFile creates or updates the
 * stored element from an edited copy, using per-child merge helpers that match entries by id or
 * activity id and then delete, update or add them. Saves and updates stamp a date and write an
 * audit entry, and submitting moves an element to Review Pending before e-mailing the prime
 * recipients.
 */
package com.dalrario.arra.services;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.magma.ecoweb.multifileupload.bean.FileDetailBean;
import com.enterprisehorizons.magma.server.util.EMailUtils;
import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.FileUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.ReportingAccomplishment;
import com.dalrario.arra.db.models.ReportingActivity;
import com.dalrario.arra.db.models.ReportingActivityAttachment;
import com.dalrario.arra.db.models.ReportingChange;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.db.models.ReportingElementBase;
import com.dalrario.arra.db.models.ReportingIssue;
import com.dalrario.arra.db.models.ReportingMilestone;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.models.Submission;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.db.platform.model.Organization;
import com.dalrario.db.security.model.User;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps no instance state beyond two constants and relies on the inherited logAuditEntry and
 * getProjectManagement. Each element lookup creates a fresh ReportElementServicesImpl.
 */
public class SubmissionServicesImpl extends BaseServiceImpl implements
		ISubmissionsServices {

	@Override
	public void deleteReportingElement(String fileName) {
		// The element is looked up by name through getReportingElement, so an unknown name is
		// simply ignored rather than treated as an error.
		ReportingElement element = getReportingElement(fileName);
		if (element != null) {
			element.deleteData();
		}
	}

	/**
	 * Gets the reporting element by name.
	 * 
	 * @param templateName
	 *            the template name
	 * @return the reporting element
	 */
	@Override
	public ReportingElement getReportingElement(String templateName) {
		// A new ReportElementServicesImpl is created on every call. The callers in this class
		// treat a null result as meaning no element has that name.
		return new ReportElementServicesImpl()
				.getReportingElementByName(templateName);
	}

	/**
	 * Saves the reporting element with its creation date and logs an audit
	 * entry.
	 * 
	 * @param reportingElement
	 *            the reporting element
	 */
	@Override
	public void saveReportingElement(ReportingElement reportingElement) {
		if (reportingElement != null) {
			// The created date is overwritten with the current time on every save, whether or not
			// the element was stored before.
			reportingElement.setCreatedDate((Calendar.getInstance()).getTime());
			reportingElement.insertOrUpdateData();
			// The audit entry is recorded under the element's owner rather than the caller, and it
			// is written only after insertOrUpdateData has returned.
			logAuditEntry("submissions", "new submission",
					reportingElement.getOwnedBy(), reportingElement);
		}
	}

	/**
	 * Updates the reporting element with its modification date and logs an
	 * audit entry.
	 * 
	 * @param reportingElement
	 *            the reporting element
	 */
	public void updateReportingElement(ReportingElement reportingElement) {
		if (reportingElement != null) {
			reportingElement.setModifiedDate((Calendar.getInstance()).getTime());
			// In this class the method is called only with elements fetched by name, which is why
			// it uses updateData rather than insertOrUpdateData.
			reportingElement.updateData();
			logAuditEntry("submissions", "Submission Update",
					reportingElement.getOwnedBy(), reportingElement);
		}
	}

	/** The Constant EXCEL_FILE_EXTN. */
	private static final String EXCEL_FILE_EXTN = ".xls";

	/** The Constant SELECT_FILE. */
	private static final String SELECT_FILE = "--select file--";

	/**
	 * Gets the template list.
	 * 
	 * @return the template list
	 */
	public ArrayList<FileDetailBean> getTemplateList() {

		ArrayList<FileDetailBean> templateList = new ArrayList<FileDetailBean>();
		try {
			// The placeholder is added first, so the list starts with it even when no template
			// files exist.
			templateList.add(new FileDetailBean(SELECT_FILE, SELECT_FILE));
			// The folder comes from the SGIG projecttemplatepath setting, and only names ending in
			// .xls are kept. Each name serves as both the label and the value of its bean.
			String[] fileNames = FileUtils.getFileNames(
					GenericConfigurationManager.getInstance().getProperty(
							"SGIG", "projecttemplatepath"), EXCEL_FILE_EXTN);
			// A null listing counts as zero files, which leaves the placeholder as the only entry.
			int totalFiles = fileNames == null ? 0 : fileNames.length;
			if (totalFiles > 0) {
				for (int iCounter = 0; iCounter < totalFiles; iCounter++)
					templateList.add(new FileDetailBean(fileNames[iCounter],
							fileNames[iCounter]));
			}
		} catch (Exception ex) {
			if (Logger.isDebugEnabled(SubmissionServicesImpl.class)) {
				Logger.debug("PROBLEM WHILE GETTING THE TEMPLATES",
						SubmissionServicesImpl.class);
			}
			// The failure is logged only when debug is on, but it is always rethrown unchecked
			// with the original exception as its cause.
			throw new EHRuntimeException(ex);
		}
		return templateList;
	}

	/**
	 * Produces one Submission bean for each element whose status is anything other than New. It
	 * returns null, not an empty list, when there are no such elements.
	 */
	public List getInternalSubmissionStatusList() {
		List submissionList = null;
		Submission internalSubmission = null;
		ReportingElement element = null;
		try {
			List submission = new ReportElementServicesImpl()
					.getReportingElementssByNotEqualStatus("New");
			int totalFiles = submission == null ? 0 : submission.size();
			if (totalFiles > 0) {
				submissionList = new ArrayList();
				for (int iCounter = 0; iCounter < totalFiles; iCounter++) {
					element = (ReportingElement) submission.get(iCounter);
					internalSubmission = new Submission();
					internalSubmission.setName(element.getName());
					internalSubmission
							.setSubRecipient(element.getOwnedBy());
					internalSubmission.setStartDate(element.getCreatedDate());
					internalSubmission.setLastSubmittedDate(element
							.getModifiedDate());
					// The contact is the part of the owner id after its last dot, passed through
					// toSentenceCase. For example, owner "abc.xyz" gives lastIndexOf 3, then
					// substring(4) gives "xyz". An id with no dot gives -1 + 1 = 0, so the whole
					// id is kept.
					internalSubmission
							.setContactPerson(StringUtils
									.toSentenceCase(element.getOwnedBy()
											.substring(
													element.getOwnedBy()
															.lastIndexOf('.') + 1)));
					// The cycle comes from the shared reportingCycle property, not from the
					// element, so every row shows the same value.
					internalSubmission.setReportingCycle(ArraUtils
							.getPropertyValue(("reportingCycle")));
					internalSubmission.setNotificationSet("Yes");
					// A missing organization shows as an empty name instead of raising an error.
					internalSubmission.setOrganizationName((element
							.getOrganization() != null) ? element
							.getOrganization().getName() : "");
					internalSubmission.setStatus(element.getCurrentStatus());
					// The row color is derived from the current status by ArraUtils.getColorCode,
					// so it follows the same status text shown in the row.
					internalSubmission.setColor(ArraUtils.getColorCode(element
							.getCurrentStatus()));
					submissionList.add(internalSubmission);
				}
			}
		} catch (Exception ex) {
			if (Logger.isDebugEnabled(SubmissionServicesImpl.class))
				Logger.debug("PROBLEM WHILE GETTING THE TEMPLATES with status",
						SubmissionServicesImpl.class);
			throw new EHRuntimeException(ex);
		}
		return submissionList;
	}

	/**
	 * Lists only elements in Approved and Posted status. Here the reviewer, not the owner, fills
	 * the recipient and contact fields. Name, start date, organization, status and color are not
	 * set on these beans.
	 */
	public List getDOESubmissionStatusList() {
		List submissionList = null;
		Submission submissionInBean = null;
		ReportingElement element = null;
		try {
			List submission = new ReportElementServicesImpl()
					.getReportingElementsBySingleStatus("Approved and Posted");
			int totalFiles = submission == null ? 0 : submission.size();
			if (totalFiles > 0) {
				submissionList = new ArrayList();
				for (int iCounter = 0; iCounter < totalFiles; iCounter++) {
					element = (ReportingElement) submission.get(iCounter);
					submissionInBean = new Submission();
					submissionInBean
							.setSubRecipient(element.getReviewedBy());
					submissionInBean.setLastSubmittedDate(element
							.getModifiedDate());
					// The contact name uses the same rule as the internal list: the text after the
					// last dot of the reviewer id, passed through toSentenceCase.
					submissionInBean
							.setContactPerson(StringUtils
									.toSentenceCase(element
											.getReviewedBy()
											.substring(
													element.getReviewedBy()
															.lastIndexOf('.') + 1)));
					// The reporting cycle is fixed at Monthly here rather than read from the
					// reportingCycle property.
					submissionInBean.setReportingCycle("Monthly");
					if (element.getCurrentStatus().equalsIgnoreCase(
							"Approved")
							|| element.getCurrentStatus().equalsIgnoreCase(
									"Approved and Posted"))
						submissionInBean.setNotificationSet("Yes");
					else
						submissionInBean.setNotificationSet("Yes");
					submissionList.add(submissionInBean);
				}
			}
		} catch (Exception ex) {
			if (Logger.isDebugEnabled(SubmissionServicesImpl.class))
				Logger.debug("PROBLEM WHILE GETTING THE TEMPLATES with status",
						SubmissionServicesImpl.class);
			throw new EHRuntimeException(ex);
		}
		return submissionList;
	}

	/**
	 * Returns the cycle dates still open for an organization. It builds every cycle date from the
	 * project start for the chosen cycle, then removes each date already used by one of that
	 * organization's elements.
	 */
	public Map<String, String> getDatesFortheReportingCycle(
			String reportingCycle, String orgId) {
		Date startDate = null;
		Map cycleMap = null;
		List orgElements = null;

		try {

			startDate = ArraUtils.getProjectStartDate();
			// Cycle names are compared ignoring case. Weekly, monthly and quarterly each select a
			// different ArraUtils builder, and each builder starts from the project start date.
			if (!StringUtils.isNull(reportingCycle)) {
				if (reportingCycle.equalsIgnoreCase("WEEKLY")) {
					cycleMap = ArraUtils.getNextFridayList(startDate);
				} else if (reportingCycle.equalsIgnoreCase("MONTHLY")) {
					cycleMap = ArraUtils.getMonths(startDate);
				} else if (reportingCycle.equalsIgnoreCase("QUARTERLY")) {
					cycleMap = ArraUtils.getQuaters(startDate);
				}

			}
			if (!StringUtils.isNull(orgId)) {
				orgElements = new ReportElementServicesImpl()
						.getAllReportingElementsByOrg(Long.parseLong(orgId));
				int totalFiles = orgElements == null ? 0 : orgElements.size();
				if (totalFiles > 0) {
					for (int iCounter = 0; iCounter < totalFiles; iCounter++) {
						// Each element's cycle date is formatted with ArraUtils.formatDate before
						// removal. A used date drops out only if the map keys are written in that
						// same format.
						cycleMap.remove(ArraUtils
								.formatDate(((ReportingElement) orgElements
										.get(iCounter)).getCycleDate()));
					}
				}
			}

		} catch (Exception ex) {
			throw new EHRuntimeException(ex);
		}
		return cycleMap;
	}

	/**
	 * Fetches current project-management data for an organization and cycle date and wraps it in
	 * an unsaved ReportingElement. Both arguments are required, and a missing one raises an error
	 * at once.
	 */
	public ReportingElement getActivitiesByOrgnizationCycleDate(String orgId,
			String cycleDate, boolean isForUpdate) {

		List organizationActivityList = null;
		List milestoneList = null;
		ReportingElement reportingElement = null;

		try {

			if (StringUtils.isNull(orgId) || StringUtils.isNull(cycleDate)) {
				throw new EHRuntimeException(
						"Missing required information orgId or cycleDate");
			}

			if (!StringUtils.isNull(orgId)) {
				// The isconsiderproject property chooses the source. When it is true, activities
				// are found by the organization's WBS object ids, no milestones are fetched and
				// isForUpdate is unused. Otherwise both activities and milestones are found by
				// participant codes under the configured projectname.
				if (ArraUtils.getPropertyValue("isconsiderproject")
						.equalsIgnoreCase("true")) {
					List wbsObjIdList = ArraUtils
							.getOrganizationWbs(Long.parseLong(orgId));
					if (wbsObjIdList != null && wbsObjIdList.size() > 0) {
						organizationActivityList = getProjectManagement()
								.getActivitiesResourceByWBSObjectIdDate(
										wbsObjIdList, cycleDate);
					} else {
						throw new EHRuntimeException(
								"WBS mapping for organization is missing");
					}
					// In the WBS branch the result stays null when no activities come back.
					reportingElement = getReportElementWithArraActivity(organizationActivityList);
				} else {
					String projectId = ArraUtils
							.getPropertyValue("projectname");
					List participantCodeList = ArraUtils
							.getOrganizationActivity(Long.parseLong(orgId));
					if (participantCodeList != null
							&& participantCodeList.size() > 0) {
						organizationActivityList = getProjectManagement()
								.getActivitiesResourceByParticipantCode(
										projectId, participantCodeList,
										cycleDate, isForUpdate);
						milestoneList = getProjectManagement()
								.getMilestoneResourceByParticipantCode(
										projectId, participantCodeList,
										cycleDate, isForUpdate);
					} else {
						throw new EHRuntimeException(
								"Partcipant Code Mapping for organization is missing");
					}
					reportingElement = getReportElementWithArraActivity(organizationActivityList);
					// A fresh element is created when no activities came back, so that the
					// milestones can still be attached to something.
					if (reportingElement == null) {
						reportingElement = new ReportingElement();
					}
					reportingElement.setMilestones(getReportMilestones(milestoneList));
				}
			}

		} catch (Exception ex) {
			// Every error, including the missing-mapping errors thrown above, is logged with its
			// stack trace. It is then rethrown carrying only the message text.
			Logger.error("getActivitiesByOrgnizationCycleDate( orgId, cycleDate) - ", SubmissionServicesImpl.class, ex);
			throw new EHRuntimeException(ex.getLocalizedMessage());
		}
		return reportingElement;
	}
	
	/**
	 * Converts project-management rows into ReportingMilestone entries. It returns an empty set,
	 * never null, for a null or empty list.
	 */
	private Set<ReportingMilestone> getReportMilestones(List<ArraActivity> milestoneList) {
		Set<ReportingMilestone> milestones = new HashSet<ReportingMilestone>();
		if (milestoneList != null && milestoneList.size() > 0) {
			ReportingMilestone reportMilestone = null;
			ArraActivity activity = null;
			for (Iterator<ArraActivity> iter = milestoneList.iterator(); iter
					.hasNext();) {
				activity = iter.next();
				reportMilestone = new ReportingMilestone();
				reportMilestone.setActivityId(activity.getActivityId());
				reportMilestone.setActivityName(activity.getActivityName());
				// Ids are converted through their string form, so any object whose text is a whole
				// number is accepted. A null id leaves the field unset.
				if (activity.getResObjId() != null) {
					reportMilestone.setResObjId(Long.valueOf(activity
							.getResObjId().toString()));
				}
				if (activity.getResAssignObjId() != null) {
					reportMilestone.setResAssignObjId(Long.valueOf(activity
							.getResAssignObjId().toString()));
				}
				reportMilestone.setResName(activity.getResName());
				reportMilestone.setResActualFinishDt(activity
						.getResActualFinishDt());
				reportMilestone.setResActualStartDt(activity
						.getResActualStartDt());
				// Null unit values become 0.0 rather than null. For example, a row with no actual
				// units stores Double.valueOf("0").
				reportMilestone.setResActualUnits(Double.valueOf(activity
						.getResActualUnits() != null ? activity
						.getResActualUnits().toString() : "0"));
				reportMilestone.setResBudgetUnits(Double.valueOf(activity
						.getResBudgetUnits() != null ? activity
						.getResBudgetUnits().toString() : "0"));
				reportMilestone.setResPlannedFinishDt(activity
						.getResPlannedFinishDt());
				reportMilestone.setResPlannedStartDt(activity
						.getResPlannedStartDt());
				reportMilestone.setStatus(activity.getStatus());
				milestones.add(reportMilestone);
			}
		}
		return milestones;
	}
	

	/**
	 * Converts project-management rows into ReportingActivity entries inside a new element. It
	 * returns null when the list is null or empty; otherwise the element is created with the first
	 * row.
	 */
	private ReportingElement getReportElementWithArraActivity(
			List<ArraActivity> organizationActivityList) {
		ReportingElement reportElement = null;
		ReportingActivity activity = null;
		ArraActivity aActivity = null;
		Set activities = null;
		if (organizationActivityList != null
				&& organizationActivityList.size() > 0) {
			for (Iterator iter = organizationActivityList.iterator(); iter
					.hasNext();) {
				aActivity = (ArraActivity) iter.next();
				activity = new ReportingActivity();
				activity.setActivityId(aActivity.getActivityId());
				activity.setActivityName(aActivity.getActivityName());
				activity.setResObjId(Long.valueOf(aActivity.getResObjId()
						.toString()));
				if (aActivity.getResAssignObjId() != null) {
					activity.setResAssignObjId(Long.valueOf(aActivity
							.getResAssignObjId().toString()));
				}
				activity.setResName(aActivity.getResName());
				activity.setResActualFinishDt(aActivity
						.getResActualFinishDt());
				activity.setResActualStartDt(aActivity.getResActualStartDt());
				activity.setResActualUnits(Double.valueOf(aActivity
						.getResActualUnits() != null ? aActivity
						.getResActualUnits().toString() : "0"));
				activity.setResBudgetUnits(Double.valueOf(aActivity
						.getResBudgetUnits() != null ? aActivity
						.getResBudgetUnits().toString() : "0"));
				activity.setResPlannedFinishDt(aActivity
						.getResPlannedFinishDt());
				activity.setResPlannedStartDt(aActivity
						.getResPlannedStartDt());
				// Activities also carry the expected finish date and the remaining duration, which
				// milestones do not. A null remaining duration becomes 0.0, as the units do.
				activity.setExpectedFinishDt(aActivity.getExpectedFinishDt());
				activity.setResRemainingDuration(Double
						.valueOf(aActivity.getResRemainingDuration() != null ? aActivity
								.getResRemainingDuration().toString() : "0"));
				activity.setStatus(aActivity.getStatus());
				if (activities == null) {
					activities = new HashSet();
					reportElement = new ReportingElement();
				}
				activities.add(activity);
			}
			reportElement.setActivities(activities);
		}
		return reportElement;
	}

	/**
	 * Merges freshly fetched project data into the stored element named templateName and returns
	 * that stored element. The sets are changed in memory only; nothing is written to storage
	 * here.
	 */
	public ReportingElement getActivitiesForUpdateByOrgnizationCycleDate(
			String orgId, String cycleDate, String templateName,
			boolean deleteForProjectMapping) {
		int newActivityCount = 0;
		int origActivityCount = 0;
		int newMilestoneCount = 0;
		int origMilestoneCount = 0;
		String activityId = null;
		Object[] newActivityArray = null;
		Object[] origActivityArray = null;
		Object[] newMilestoneArray = null;
		Object[] origMilestoneArray = null;

		ReportingElement reportingElement = null;
		ReportingElement reportElementOrig = null;
		ReportingActivity newActivity = null;
		ReportingMilestone newMilestone = null;

		ReportingActivity origActivity = null;
		ReportingMilestone origMilestone = null;
		Set srcActivities = new HashSet();
		Set srcMilestones = new HashSet();
		int notFound = 1;

		try {

			if (StringUtils.isNull(orgId)
					|| StringUtils.isNull(cycleDate)
					|| StringUtils.isNull(templateName)) {
				throw new EHRuntimeException("Missing required information");
			}

			// deleteForProjectMapping is passed on to the fetch as its isForUpdate argument.
			reportingElement = getActivitiesByOrgnizationCycleDate(orgId,
					cycleDate, deleteForProjectMapping);
			reportElementOrig = getReportingElement(templateName);

			// Each count is 0 when either the element or its set is null, so the loops below are
			// skipped for missing data.
			origActivityCount = (reportElementOrig != null && reportElementOrig
					.getActivities() != null) ? reportElementOrig.getActivities().size() : 0;
			newActivityCount = (reportingElement != null && reportingElement
					.getActivities() != null) ? reportingElement.getActivities().size() : 0;

			origMilestoneCount = (reportElementOrig != null && reportElementOrig
					.getMilestones() != null) ? reportElementOrig.getMilestones().size() : 0;
			newMilestoneCount = (reportingElement != null && reportingElement
					.getMilestones() != null) ? reportingElement.getMilestones().size() : 0;

			if (newActivityCount > 0)
				newActivityArray = reportingElement.getActivities().toArray();
			if (origActivityCount > 0)
				origActivityArray = reportElementOrig.getActivities()
						.toArray();
			// Example: fresh activities (A,1) and (B,2) with stored (A,1) and (C,3). (A,1) matches
			// and the stored copy is refreshed, while (B,2) matches nothing and is appended. The
			// stored set becomes (A,1), (C,3) and (B,2).
			for (int iCounter = 0; iCounter < newActivityCount; iCounter++) {
				newActivity = (ReportingActivity) newActivityArray[iCounter];
				notFound = 1;
				for (int iArray = 0; iArray < origActivityCount; iArray++) {
					origActivity = (ReportingActivity) origActivityArray[iArray];
					activityId = origActivity.getActivityId();
					// Activities match only when both the activity id and the resource object id
					// are equal. Milestones below match on the activity id alone.
					if (newActivity.getActivityId().equals(activityId)
							&& newActivity
									.getResObjId()
									.equals(origActivity
											.getResObjId())) {
						// set Actual field if already exists.
						origActivity
								.setActivityName(newActivity
										.getActivityName());
						origActivity.setResName(newActivity.getResName());
						origActivity.setResActualUnits(newActivity
								.getResActualUnits());
						origActivity.setResBudgetUnits(newActivity
								.getResBudgetUnits());
						origActivity.setResPlannedFinishDt(newActivity
								.getResPlannedFinishDt());
						origActivity.setResPlannedStartDt(newActivity
								.getResPlannedStartDt());
						notFound = 0;
						// A matched stored activity gets isDeleted set to true. In
						// updateActivities and updateReportElementReference, an activity carrying
						// true is kept or added, while one carrying false with a matching id is
						// deleted.
						origActivity.setIsDeleted(Boolean.TRUE);
						break;
					}
				}
				// When deleteForProjectMapping is true, unmatched rows are not appended, so only
				// entries already stored get refreshed.
				if (notFound != 0 && !deleteForProjectMapping) {
					// set back pointer
					newActivity.setReportElement(reportElementOrig);
					srcActivities.add(newActivity);
				}
			}
			// New activities are collected in srcActivities during the scan and added to the
			// stored set only afterwards.
			reportElementOrig.getActivities().addAll(srcActivities);
			if (newMilestoneCount > 0)
				newMilestoneArray = reportingElement.getMilestones().toArray();
			if (origMilestoneCount > 0)
				origMilestoneArray = reportElementOrig.getMilestones()
						.toArray();
			// Milestones repeat the same scan, but a matched milestone is not flagged and only its
			// names, units and planned dates are refreshed.
			for (int iCounter = 0; iCounter < newMilestoneCount; iCounter++) {
				newMilestone = (ReportingMilestone) newMilestoneArray[iCounter];
				notFound = 1;
				for (int iArray = 0; iArray < origMilestoneCount; iArray++) {
					origMilestone = (ReportingMilestone) origMilestoneArray[iArray];
					activityId = origMilestone.getActivityId();
					if (newMilestone.getActivityId().equals(activityId)) {
						// set Actual field if already exists.
						origMilestone.setActivityName(newMilestone
								.getActivityName());
						origMilestone.setResName(newMilestone.getResName());
						origMilestone.setResActualUnits(newMilestone
								.getResActualUnits());
						origMilestone.setResBudgetUnits(newMilestone
								.getResBudgetUnits());
						origMilestone.setResPlannedFinishDt(newMilestone
								.getResPlannedFinishDt());
						origMilestone.setResPlannedStartDt(newMilestone
								.getResPlannedStartDt());
						notFound = 0;
						break;
					}
				}
				if (notFound != 0 && !deleteForProjectMapping) {
					// set back pointer
					newMilestone.setReportElement(reportElementOrig);
					srcMilestones.add(newMilestone);
				}
			}
			reportElementOrig.getMilestones().addAll(srcMilestones);

		} catch (Exception ex) {
			Logger.error("getActivitiesForUpdateByOrgnizationCycleDate( orgId, cycleDate, fileName) - ", SubmissionServicesImpl.class, ex);
			throw new EHRuntimeException(ex.getLocalizedMessage());
		}
		return reportElementOrig;
	}

	/**
	 * Moves the named element to Review Pending, saves it with a modified date and audit entry,
	 * then notifies the prime recipients.
	 */
	public void submitReportingElement(String userId, String templateName)
			throws Exception {
		ReportingElement element = null;

		try {
			element = new ReportElementServicesImpl()
					.getReportingElementByName(templateName);
			element.setCurrentStatus("Review Pending");
			updateReportingElement(element);
			// This must run after the status change, because notifyPrimeRecipients sends only
			// while the status is Review Pending.
			notifyPrimeRecipients(element, userId);

		} catch (Exception ex) {
			Logger.error("submitReportingElement(  loginId, fileName) - ", SubmissionServicesImpl.class, ex);
			throw new EHRuntimeException(ex);
		}

	}

	/**
	 * Stores an edited element under a report name. It creates the record if none has that name;
	 * otherwise it merges each child set into the stored one.
	 */
	public void writeActivitiesToFile(ReportingElement element, String orgId,
			String erpId, String cycleDate, String templateName) {
		ReportingElement dbReportElement = null;
		int totalActivities = 0;

		try {
			totalActivities = element.getActivities() == null ? 0 : element
					.getActivities().size();
			// At least one activity is required. An element holding only milestones, issues or
			// other children is rejected.
			if (totalActivities <= 0)
				throw new EHRuntimeException("No Activities to save");
			Organization organization = null;
			ReportElementServicesImpl reportingService = null;
			String reportFileName = null;
			String reportingCycle = null;
			// With an empty orgId nothing is saved and the call returns quietly.
			if (!StringUtils.isNull(orgId)) {
				reportingService = new ReportElementServicesImpl();
				organization = ArraUtils.getOrganization(Long
						.parseLong(orgId));
				reportingCycle = ArraUtils.getPropertyValue(("reportingCycle"));
				// An explicit templateName wins. Otherwise the name is derived from the
				// organization name, the configured reporting cycle and the cycle date.
				if (StringUtils.isNull(templateName))
					reportFileName = ArraUtils.getFileName(
							organization.getName(), reportingCycle, cycleDate);
				else
					reportFileName = templateName;
				dbReportElement = reportingService
						.getReportingElementByName(reportFileName);
				if (dbReportElement == null) {
					// For a new record the status starts as New and the owner is the given erpId.
					dbReportElement = new ReportingElement();
					dbReportElement.setCurrentStatus("New");
					dbReportElement.setOrganization(organization);
					dbReportElement.setOwnedBy(erpId);
					dbReportElement.setName(reportFileName);
					// Each child set is filtered in place by updateReportElementReference. Every
					// kept entry is pointed at the new element and has its id cleared.
					dbReportElement.setActivities(updateReportElementReference(
							element.getActivities(), dbReportElement));
					dbReportElement.setMilestones(updateReportElementReference(
							element.getMilestones(), dbReportElement));
					dbReportElement
							.setAccomplishments(updateReportElementReference(
									element.getAccomplishments(),
									dbReportElement));
					dbReportElement.setChanges(updateReportElementReference(
							element.getChanges(), dbReportElement));
					dbReportElement.setIssues(updateReportElementReference(
							element.getIssues(), dbReportElement));
					dbReportElement
							.setAttachments(updateReportElementReference(
									element.getAttachments(), dbReportElement));
					dbReportElement.setComments(element.getComments());
					dbReportElement.setIsPercentage(element.getIsPercentage());
					// The cycle date string is parsed with the MM-dd-yyyy pattern. It is set only
					// when the record is first created, never on later updates.
					dbReportElement
							.setCycleDate(DateUtils.getDate(cycleDate, "MM-dd-yyyy"));
					saveReportingElement(dbReportElement);
				} else {
					// An existing record is reset to New and its owner is replaced. Its
					// organization, name and cycle date are left unchanged.
					dbReportElement.setCurrentStatus("New");
					dbReportElement.setOwnedBy(erpId);
					// Each child kind is merged by its own helper, which deletes, updates or
					// appends entries on the stored sets before the single update below.
					updateActivities(dbReportElement.getActivities(),
							element.getActivities(), dbReportElement);
					updateMilestones(dbReportElement.getMilestones(),
							element.getMilestones(), dbReportElement);
					updateAccomplishments(dbReportElement.getAccomplishments(),
							element.getAccomplishments(), dbReportElement);
					updateChanges(dbReportElement.getChanges(),
							element.getChanges(), dbReportElement);
					updateIssues(dbReportElement.getIssues(),
							element.getIssues(), dbReportElement);
					updateAttachments(dbReportElement.getAttachments(),
							element.getAttachments(), dbReportElement);
					dbReportElement.setComments(element.getComments());
					dbReportElement.setIsPercentage(element.getIsPercentage());
					updateReportingElement(dbReportElement);
				}
			}
		} catch (Exception ex) {
			Logger.error("saveActivities( activityList) - ", SubmissionServicesImpl.class, ex);
			throw new EHRuntimeException(ex.getLocalizedMessage());
		}

	}

	/**
	 * Merges edited activities into the stored set. Nothing happens when the edited set is empty
	 * or the stored set is null. A stored set that is empty takes the filtered edited set whole.
	 */
	private void updateActivities(Set<ReportingActivity> dbActivities,
			Set<ReportingActivity> fileActivities, ReportingElement reportElement) {
		boolean isUnMatched;
		ReportingActivity[] dbActivityArray = null;
		ReportingActivity fileActivity = null;
		ReportingActivity dbActivity = null;
		Set newActivities = null;
		if (fileActivities != null && fileActivities.size() > 0) {
			if (dbActivities != null && dbActivities.size() > 0) {
				// The stored set is copied to an array first, so entries can be removed from the
				// set during the scan without disturbing the iteration.
				dbActivityArray = new ReportingActivity[dbActivities.size()];
				dbActivities.toArray(dbActivityArray);
				newActivities = new HashSet();
				for (Iterator iter = fileActivities.iterator(); iter.hasNext();) {
					fileActivity = (ReportingActivity) iter.next();
					isUnMatched = true;
					for (int iCounter = 0; iCounter < dbActivityArray.length; iCounter++) {
						dbActivity = dbActivityArray[iCounter];
						isUnMatched = true;
						// An edited activity that is not flagged and carries the id of a stored
						// one causes the stored row to be deleted and dropped from the set.
						if (!fileActivity.getIsDeleted()
								&& fileActivity.getId() != null
								&& dbActivity.getId().intValue() == fileActivity
										.getId().intValue()) {
							dbActivity.deleteData();
							dbActivities.remove(dbActivity);
							isUnMatched = false;
							break;
						} else if (dbActivity.getActivityId().equals(
								fileActivity.getActivityId())) {
							// Otherwise, when the activity id and the resource object id are both
							// equal, the reporting units, actual dates, remaining duration,
							// expected finish and status are copied onto the stored row.
							if (dbActivity.getResObjId().equals(
									fileActivity.getResObjId())) {
								dbActivity.setResReportingUnits(fileActivity
										.getResReportingUnits());
								dbActivity.setResActualFinishDt(fileActivity
										.getResActualFinishDt());
								dbActivity.setResActualStartDt(fileActivity
										.getResActualStartDt());
								dbActivity
										.setResRemainingDuration(fileActivity
												.getResRemainingDuration());
								dbActivity.setExpectedFinishDt(fileActivity
										.getExpectedFinishDt());
								dbActivity.setStatus(fileActivity.getStatus());
								isUnMatched = false;
								break;
							}
						}
					}
					// An unmatched activity is added only if it is flagged. Its id is cleared and
					// it is pointed at the element first.
					if (isUnMatched && fileActivity.getIsDeleted()) {
						fileActivity.setId(null);
						fileActivity.setReportElement(reportElement);
						newActivities.add(fileActivity);
					}
				}
				dbActivities.addAll(newActivities);
			} else if (dbActivities != null) {
				dbActivities.addAll(updateReportElementReference(
						fileActivities, reportElement));
			}
		}
	}

	/**
	 * Merges edited milestones into the stored set, with the same handling as updateActivities for
	 * empty or null sets.
	 */
	private void updateMilestones(Set<ReportingMilestone> dbMilestones,
			Set<ReportingMilestone> fileMilestones, ReportingElement reportElement) {
		boolean isUnMatched;
		ReportingMilestone[] dbMilestoneArray = null;

		ReportingMilestone fileMilestone = null;
		ReportingMilestone dbMilestone = null;
		Set newMilestones = null;
		if (fileMilestones != null && fileMilestones.size() > 0) {
			if (dbMilestones != null && dbMilestones.size() > 0) {
				dbMilestoneArray = new ReportingMilestone[dbMilestones
						.size()];
				dbMilestones.toArray(dbMilestoneArray);
				newMilestones = new HashSet();
				for (Iterator iter = fileMilestones.iterator(); iter.hasNext();) {
					fileMilestone = (ReportingMilestone) iter.next();
					isUnMatched = true;
					for (int iCounter = 0; iCounter < dbMilestoneArray.length; iCounter++) {
						dbMilestone = dbMilestoneArray[iCounter];
						isUnMatched = true;
						// A stored milestone is deleted when the edited one has its id and neither
						// an actual start nor an actual finish date.
						if (fileMilestone.getId() != null
								&& dbMilestone.getId().intValue() == fileMilestone
										.getId().intValue()
								&& fileMilestone.getResActualFinishDt() == null
								&& fileMilestone.getResActualStartDt() == null) {
							dbMilestone.deleteData();
							dbMilestones.remove(dbMilestone);
							isUnMatched = false;
							break;
						} else if (dbMilestone.getActivityId().equals(
								fileMilestone.getActivityId())) {
							dbMilestone.setResActualFinishDt(fileMilestone
									.getResActualFinishDt());
							dbMilestone.setResActualStartDt(fileMilestone
									.getResActualStartDt());
							dbMilestone.setStatus(fileMilestone.getStatus());
							isUnMatched = false;
							break;
						}
					}
					// An unmatched milestone is added only when it has both actual dates. For
					// example, a milestone with just a start date is dropped.
					if (isUnMatched
							&& fileMilestone.getResActualFinishDt() != null
							&& fileMilestone.getResActualStartDt() != null) {
						fileMilestone.setId(null);
						fileMilestone.setReportElement(reportElement);
						newMilestones.add(fileMilestone);
					}
				}
				dbMilestones.addAll(newMilestones);
			} else if (dbMilestones != null) {
				dbMilestones.addAll(updateReportElementReference(
						fileMilestones, reportElement));
			}
		}
	}

	/**
	 * Merges edited accomplishments by id. A match that is flagged deleted removes the stored row,
	 * a match that is not flagged updates the text and comments, and an unmatched entry that is
	 * not flagged is added as new. Changes, issues and attachments below follow this same pattern.
	 */
	private void updateAccomplishments(
			Set<ReportingAccomplishment> dbAccomplishments,
			Set<ReportingAccomplishment> fileAccomplishments,
			ReportingElement reportElement) {
		boolean isUnMatched;
		ReportingAccomplishment[] dbAccmArray = null;

		ReportingAccomplishment fileAccm = null;
		ReportingAccomplishment dbAccm = null;
		Set newAccomplishments = null;
		if (fileAccomplishments != null && fileAccomplishments.size() > 0) {
			if (dbAccomplishments != null && dbAccomplishments.size() > 0) {
				dbAccmArray = new ReportingAccomplishment[dbAccomplishments
						.size()];
				dbAccomplishments.toArray(dbAccmArray);
				newAccomplishments = new HashSet();
				for (Iterator iter = fileAccomplishments.iterator(); iter
						.hasNext();) {
					fileAccm = (ReportingAccomplishment) iter.next();
					isUnMatched = true;
					for (int iCounter = 0; iCounter < dbAccmArray.length; iCounter++) {
						dbAccm = dbAccmArray[iCounter];
						isUnMatched = true;
						// Matching calls equals on the stored id, so stored entries need non-null
						// ids. An edited entry whose id is null never matches and is treated as
						// new.
						if (dbAccm.getId().equals(fileAccm.getId())) {
							if (!fileAccm.getIsDeleted()) {
								dbAccm.setComments(fileAccm.getComments());
								dbAccm.setAccomplishment(fileAccm
										.getAccomplishment());
							} else {
								dbAccm.deleteData();
								dbAccomplishments.remove(dbAccm);
							}
							isUnMatched = false;
							break;
						}
					}
					if (isUnMatched && !fileAccm.getIsDeleted()) {
						fileAccm.setId(null);
						fileAccm.setReportElement(reportElement);
						newAccomplishments.add(fileAccm);
					}
				}
				dbAccomplishments.addAll(newAccomplishments);
			} else if (dbAccomplishments != null) {
				dbAccomplishments.addAll(updateReportElementReference(
						fileAccomplishments, reportElement));
			}
		}
	}

	/**
	 * Merges edited changes by id with the accomplishment rules. A match copies the approval date,
	 * previous and changed approach, status and reason.
	 */
	private void updateChanges(Set<ReportingChange> dbChanges,
			Set<ReportingChange> fileChanges, ReportingElement reportElement) {
		boolean isUnMatched;
		ReportingChange[] dbChangeArray = null;

		ReportingChange fileChange = null;
		ReportingChange dbChange = null;
		Set newChanges = null;
		if (fileChanges != null && fileChanges.size() > 0) {
			if (dbChanges != null && dbChanges.size() > 0) {
				dbChangeArray = new ReportingChange[dbChanges.size()];
				dbChanges.toArray(dbChangeArray);
				newChanges = new HashSet();
				for (Iterator iter = fileChanges.iterator(); iter.hasNext();) {
					fileChange = (ReportingChange) iter.next();
					isUnMatched = true;
					for (int iCounter = 0; iCounter < dbChangeArray.length; iCounter++) {
						dbChange = dbChangeArray[iCounter];
						isUnMatched = true;
						if (dbChange.getId().equals(fileChange.getId())) {
							if (!fileChange.getIsDeleted()) {
								dbChange.setApprovalDate(fileChange
										.getApprovalDate());
								dbChange.setChangeInApproach(fileChange
										.getChangeInApproach());
								dbChange.setPreviousApproach(fileChange
										.getPreviousApproach());
								dbChange.setStatus(fileChange.getStatus());
								dbChange.setReasonForChange(fileChange
										.getReasonForChange());
							} else {
								dbChange.deleteData();
								dbChanges.remove(dbChange);
							}
							isUnMatched = false;
							break;
						}
					}
					if (isUnMatched && !fileChange.getIsDeleted()) {
						fileChange.setId(null);
						fileChange.setReportElement(reportElement);
						newChanges.add(fileChange);
					}
				}
				dbChanges.addAll(newChanges);
			} else if (dbChanges != null) {
				dbChanges.addAll(updateReportElementReference(fileChanges,
						reportElement));
			}
		}
	}

	/**
	 * Merges edited issues by id with the accomplishment rules. A match copies the status, issue
	 * text and resolution.
	 */
	private void updateIssues(Set<ReportingIssue> dbIssues,
			Set<ReportingIssue> fileIssues, ReportingElement reportElement) {
		boolean isUnMatched;
		ReportingIssue[] dbIssueArray = null;

		ReportingIssue fileIssue = null;
		ReportingIssue dbIssue = null;
		Set newIssues = null;
		if (fileIssues != null && fileIssues.size() > 0) {
			if (dbIssues != null && dbIssues.size() > 0) {
				dbIssueArray = new ReportingIssue[dbIssues.size()];
				dbIssues.toArray(dbIssueArray);
				newIssues = new HashSet();
				for (Iterator iter = fileIssues.iterator(); iter.hasNext();) {
					fileIssue = (ReportingIssue) iter.next();
					isUnMatched = true;
					for (int iCounter = 0; iCounter < dbIssueArray.length; iCounter++) {
						dbIssue = dbIssueArray[iCounter];
						isUnMatched = true;
						if (dbIssue.getId().equals(fileIssue.getId())) {
							if (!fileIssue.getIsDeleted()) {
								dbIssue.setStatus(fileIssue.getStatus());
								dbIssue.setIssue(fileIssue.getIssue());
								dbIssue.setResolution(fileIssue.getResolution());
							} else {
								dbIssue.deleteData();
								dbIssues.remove(dbIssue);
							}
							isUnMatched = false;
							break;
						}
					}
					if (isUnMatched && !fileIssue.getIsDeleted()) {
						fileIssue.setId(null);
						fileIssue.setReportElement(reportElement);
						newIssues.add(fileIssue);
					}
				}
				dbIssues.addAll(newIssues);
			} else if (dbIssues != null) {
				dbIssues.addAll(updateReportElementReference(fileIssues,
						reportElement));
			}
		}
	}

	/**
	 * Merges edited attachments by id with the accomplishment rules. Deleting one also removes its
	 * uploaded file.
	 */
	private void updateAttachments(
			Set<ReportingActivityAttachment> dbAttachments,
			Set<ReportingActivityAttachment> fileAttachments,
			ReportingElement reportElement) {
		boolean isUnMatched;
		ReportingActivityAttachment[] dbAttachmentArray = null;
		ReportingActivityAttachment fileAttachment = null;
		ReportingActivityAttachment dbAttachment = null;
		String uploadPath = null;

		Set newAttachments = null;
		if (fileAttachments != null && fileAttachments.size() > 0) {
			if (dbAttachments != null && dbAttachments.size() > 0) {
				dbAttachmentArray = new ReportingActivityAttachment[dbAttachments
						.size()];
				dbAttachments.toArray(dbAttachmentArray);
				newAttachments = new HashSet();
				// The upload folder is read once, and only when there are stored attachments to
				// compare against.
				uploadPath = GenericConfigurationManager.getInstance()
						.getProperty("SGIG", "uploadfilepath");
				for (Iterator iter = fileAttachments.iterator(); iter
						.hasNext();) {
					fileAttachment = (ReportingActivityAttachment) iter.next();
					isUnMatched = true;
					for (int iCounter = 0; iCounter < dbAttachmentArray.length; iCounter++) {
						dbAttachment = dbAttachmentArray[iCounter];
						isUnMatched = true;
						if (dbAttachment.getId().equals(fileAttachment.getId())) {
							if (!fileAttachment.getIsDeleted()) {
								dbAttachment.setAttachment(fileAttachment
										.getAttachment());
							} else {
								// The path is plain concatenation of the setting and the
								// attachment name, with no separator added. The file is removed
								// before its row.
								FileUtils.delete(uploadPath
										+ dbAttachment.getAttachment());
								dbAttachment.deleteData();
								dbAttachments.remove(dbAttachment);
							}
							isUnMatched = false;
							break;
						}
					}
					if (isUnMatched && !fileAttachment.getIsDeleted()) {
						fileAttachment.setId(null);
						fileAttachment.setReportElement(reportElement);
						newAttachments.add(fileAttachment);
					}
				}
				dbAttachments.addAll(newAttachments);
			} else if (dbAttachments != null) {
				dbAttachments.addAll(updateReportElementReference(
						fileAttachments, reportElement));
			}
		}
	}

	/**
	 * Filters a child set in place and returns the same set object. Entries that survive are
	 * pointed at reportElement and have their ids cleared.
	 */
	private Set updateReportElementReference(Set activities,
			ReportingElement reportElement) {
		ReportingElementBase base = null;
		Iterator iter = null;
		if (activities != null && activities.size() > 0) {
			for (iter = activities.iterator(); iter.hasNext();) {
				base = (ReportingElementBase) iter.next();
				// Non-activity entries flagged deleted are dropped, and activities are dropped
				// unless flagged. For example, an issue flagged true is removed, an activity
				// flagged true is kept, and an activity flagged false is removed.
				if (!(base instanceof ReportingActivity)
						&& base.getIsDeleted()) {
					iter.remove();
					continue;
				} else if (base instanceof ReportingActivity
						&& !((ReportingActivity) base).getIsDeleted()) {
					iter.remove();
				}
				// Milestones with neither an actual start nor an actual finish date are also
				// removed. A milestone with at least one actual date is kept.
				if (base instanceof ReportingMilestone
						&& ((ReportingMilestone) base).getResActualStartDt() == null
						&& ((ReportingMilestone) base).getResActualFinishDt() == null) {
					iter.remove();
				} else {
					base.setReportElement(reportElement);
					base.setId(null);
				}
			}
		}
		return activities;
	}

	/**
	 * Sends the submission e-mail only when notifications are enabled and the element is in Review
	 * Pending. It then records the send in the audit log.
	 */
	private void notifyPrimeRecipients(ReportingElement element,
			String loginId) throws Exception {
		if (ArraUtils.isEmailNotificationRequired()
				&& "Review Pending".equals(element.getCurrentStatus())) {
			String primeRecipient = null;
			String subject = null;
			String msgStr = null;
			BaseServiceImpl baseService = null;
			String fromMail;
			User user;
			List msgParams = null;
			fromMail = GenericConfigurationManager.getInstance().getProperty(
					"SMTP", "defaultfrom");
			user = ArraUtils.getUser(loginId);
			// All prime recipients are passed to sendMail as one string. When that string is
			// empty, no mail is sent and no audit entry is written.
			primeRecipient = ArraUtils.getRecipientsEmailids();
			if (!StringUtils.isNull(primeRecipient)) {
				subject = ArraUtils.getPropertyValue("submissionmsgsub");
				msgStr = ArraUtils.getPropertyValue("submissionmsg");
				msgParams = new ArrayList();
				msgParams.add(element.getName());
				// The argument list grows between the two format calls. The subject therefore gets
				// only the element name, while the body gets the element name followed by the
				// user's first and last name joined by a space.
				subject = ArraUtils.formatMessage(subject, msgParams.toArray());
				msgParams.add(user.getFirstName() + " " + user.getLastName());
				msgStr = ArraUtils.formatMessage(msgStr, msgParams.toArray());
				EMailUtils.getInstance().sendMail(
						fromMail,
						primeRecipient,
						msgStr,
						subject);
				// The audit entry is written through a new BaseServiceImpl under the submitting
				// user's login id, and only after sendMail returns.
				baseService = new BaseServiceImpl();
				baseService.logAuditEntry("email",
						"emails notification sent to :" + primeRecipient
								+ " 0n submission", user.getLoginId(), element);
			}
		}

	}

	/**
	 * Always builds the quarterly cycle dates from the project start, with no organization
	 * filtering.
	 */
	@Override
	public Map<String, String> getDatesFortheJobsReport() {
		Date startDate = null;
		Map cycleMap = null;

		try {

			startDate = ArraUtils.getProjectStartDate();
			cycleMap = ArraUtils.getQuaters(startDate);
		} catch (Exception ex) {
			throw new EHRuntimeException(ex);
		}
		return cycleMap;
	}

}
//end of SubmissionServicesImpl
