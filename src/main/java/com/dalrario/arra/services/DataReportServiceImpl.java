/*
 * Gathers report data from the project-management adapter and the database, and turns most
 * failures into EHRuntimeException with a message for the caller. Activities are chosen by the
 * user's group and organization under one of two filter modes. Missing submissions are built for
 * each organization from reporting-cycle dates plus "New" reporting elements, then joined across
 * the recipient, sub-recipient and vendor groups. The jobs report turns the approved and posted
 * reporting activities for a quarter into adapter job reports and derives funded hours, FTEs and
 * indirect hours for each. Sub-recipient and vendor lists come straight from their tables.
 */
package com.dalrario.arra.services;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.util.ArrayUtils;
import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.OrganizationActCodeMapping;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.db.models.ReportingActivity;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.db.models.SubRecipients;
import com.dalrario.arra.db.models.Vendors;
import com.dalrario.arra.integration.IProjectManagement;
import com.dalrario.arra.integration.ProjectManagementFactory;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraJobReport;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.models.Submission;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.db.platform.model.Organization;
import com.dalrario.db.security.model.Group;
import com.dalrario.db.security.model.User;
import com.dalrario.db.security.model.UserGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DataReportServiceImpl extends BaseServiceImpl {
	
	
	public List<ArraActivity> getActivitiesByUser(String loginId, String orgId) {
		List<ArraActivity> activities = null;
		String userGroup = null;
		List<OrganizationWBSMapping> wbsList = null;
		try {
			// A null or empty login leaves activities null, which ends in the "There are no
			// activities" error below.
			if (!StringUtils.isNull(loginId)) {
				userGroup = ArraUtils.getUserGroupName(loginId);
				if (!StringUtils.isNull(userGroup)) {
					IProjectManagement pmAdapter = ProjectManagementFactory
							.getPMConnection(ArraUtils.getIntegratonClass());
					// When "isconsiderproject" is "true" (any case), non-recipient users are
					// filtered by their organization's WBS mapping; otherwise activities are
					// filtered by participant activity codes.
					String isApplyProjectFilter = ArraUtils.getPropertyValue("isconsiderproject");
					String recipientGroupName = ArraUtils.getPropertyValue("recipientsGroup");
					String projectName = ArraUtils.getPropertyValue("projectname");
					if (isApplyProjectFilter.equalsIgnoreCase("true") ) {
						// Membership is a substring test, so any group name that contains the
						// configured recipients group name counts as a recipient.
						if (userGroup.contains(recipientGroupName)) {
							activities = pmAdapter
									.getActivitiesByProjectName(projectName);
						}else {
							// orgId must parse as a long; a parse failure is caught below and
							// reported with its message.
							Organization org = ArraUtils.getOrganization(Long.valueOf(orgId));
							if (org == null) {
								throw new EHRuntimeException("Organization is not mapped to the user");	
							}							
							wbsList = ArraUtils.getOrganizationWbs(org.getId());
							if (wbsList != null && wbsList.size() >0) {
								// The date filter is passed as null.
								activities = pmAdapter.getActivitiesByWBSObjectIdDate(projectName, wbsList,null);								
							}else {
								throw new EHRuntimeException("WBS is not mapped to the Organization");									
							}
						}
					}else {
						if (userGroup.contains(recipientGroupName)) {
							List<OrganizationActCodeMapping> codes = ArraUtils.getAllOrganizationActivities();
							activities = pmAdapter
									.getActivitiesByParticipantCode(projectName, codes);
						}else {
							// When the organization has no codes, activities stays null and the
							// empty-result error follows.
							List<OrganizationActCodeMapping> orgCodes= ArraUtils.getOrganizationActivity(Long.valueOf(orgId));
							if (orgCodes != null && orgCodes.size() >0) {
								activities = pmAdapter
										.getActivitiesByParticipantCode(projectName, orgCodes);								
							}
						}
					}
				}
			}
			// Thrown inside the try, so the catch below rethrows it with the same message.
			if (activities == null || activities.size() == 0) {
				throw new EHRuntimeException("There are no activities");
			}
		} catch (Exception e) {
			Logger.error("getActivitiesByUser( loginId, orgName) - [ "
					+ loginId + "][" + orgId + "]",
					DataReportServiceImpl.class, e);
			// The caller gets the original message unless it is null or the text "null", in which
			// case a generic message is used instead.
			if (e.getLocalizedMessage() != null
					&& ! "null".equalsIgnoreCase(e.getLocalizedMessage())) {
				throw new EHRuntimeException(e.getLocalizedMessage());
			} else {
				throw new EHRuntimeException("Problem in loading the activities");
			}
		}
		return activities;

	}
	
	public List<ArraRisk> getProjectRisks() {
		List<ArraRisk> risks = null;
		try {
			
			IProjectManagement pmAdapter = ProjectManagementFactory
							.getPMConnection(ArraUtils.getIntegratonClass());
			// A null adapter leaves risks null, which leads to the "no Risk" error.
			if (pmAdapter != null) {
				String projectName = ArraUtils.getPropertyValue("projectname");
				risks = pmAdapter.getArraRisksByProjectName(projectName);
			}
			if (risks == null || risks.size() == 0) {
				throw new EHRuntimeException("There are no Risk associated");
			}
		} catch (Exception e) {
			Logger.error("getProjectRisks() - [ ",
					DataReportServiceImpl.class, e);
			
				// The message passed on may be null when the caught exception had none.
				throw new EHRuntimeException(e.getLocalizedMessage());
			
		}
		return risks;

	}

	/**
	 * With a null id, results for the recipients, sub-recipients and vendors groups are joined in
	 * that order; otherwise only that organization is reported. The result is null when no group
	 * exists or none yields a list, and an organization in several groups can appear more than
	 * once.
	 */
	public List getMissingSubmissions(String id) {
		List submissionList = null;
		Group group = null;
		if (id == null) {
			group = ArraUtils.getGroup(ArraUtils
					.getPropertyValue("recipientsGroup"));
			if (group != null) {
				submissionList = getMissingSubmissionsByGroup(group.getId());
			}
			group = ArraUtils
					.getGroup(ArraUtils
							.getPropertyValue("subrecipientsGroup"));
			if (group != null) {
				// The first group that yields a list supplies the list object that later groups
				// add to.
				if (submissionList == null) {
					submissionList = getMissingSubmissionsByGroup(group.getId());
				} else {
					List subRecSubmissionsList = getMissingSubmissionsByGroup(group
							.getId());
					if (subRecSubmissionsList != null) {
						submissionList.addAll(subRecSubmissionsList);
					}
				}
			}
			group = ArraUtils.getGroup(ArraUtils
					.getPropertyValue("vendorsGroup"));
			if (group != null) {
				if (submissionList == null) {
					submissionList = getMissingSubmissionsByGroup(group.getId());
				} else {
					List vendorSubmissionsList = getMissingSubmissionsByGroup(group
							.getId());
					if (vendorSubmissionsList != null) {
						submissionList.addAll(vendorSubmissionsList);
					}
				}
			}
		} else {
			submissionList = getMissingSubmissionsByOrg(id);
		}

		return submissionList;
	}

	/**
	 * Returns null for a null group id or a group with no members, and an empty list when members
	 * exist but none yields submissions.
	 */
	private List getMissingSubmissionsByGroup(Long groupId) {
		List submissionList = null;
		if (groupId != null) {
			List<UserGroup> users = ArraUtils.getUserGroup(groupId);
			Map orgMap = new HashMap();
			if (users != null && users.size() > 0) {
				submissionList = new ArrayList();
				List subList = null;
				Iterator iters = users.iterator();
				UserGroup userinGroup = null;
				Long orgId = null;
				while (iters.hasNext()) {
					userinGroup = (UserGroup) iters.next();
					// A group member whose user no longer exists is skipped.
					User member = ArraUtils.getUser(userinGroup.getUserId());
					orgId = member == null ? null : member.getOrganizationId();
					// orgMap stops the same organization from being queried twice within this
					// group. An organization is recorded only after it yields submissions, so one
					// with none is queried again for each of its members.
					if (orgId != null && !orgMap.containsKey(orgId)) {
						subList = getMissingSubmissionsByOrg(String
								.valueOf(orgId));
						if (subList != null && subList.size() > 0) {
							submissionList.addAll(subList);
							orgMap.put(orgId, orgId);
						}
					}
				}
			}
		}
		return submissionList;
	}

	/**
	 * Builds one Submission per reporting-cycle date and per "New" reporting element of the
	 * organization. Only dates within the generated range are kept, and duplicates are not
	 * removed. Any exception is rethrown as EHRuntimeException.
	 */
	private List getMissingSubmissionsByOrg(String id) {
		List submissionList = null;
		List reportingElements = null;
		try {
			SubmissionServicesImpl services = new SubmissionServicesImpl();
			Map datesFortheReportingCycle = services
					.getDatesFortheReportingCycle(ArraUtils
							.getPropertyValue("reportingCycle"),
							id);
			if (datesFortheReportingCycle != null
					&& datesFortheReportingCycle.size() > 0) {
				// The keys of the cycle-date map are date strings and are placed first in the
				// result.
				reportingElements = Arrays.asList(ArrayUtils.getStringArray(datesFortheReportingCycle.keySet().toArray()));
			} else {
				reportingElements = new ArrayList();
			}

			ReportingElement reportingElement = new ReportingElement();
			Collection<Criterion> conditions = new ArrayList<Criterion>();
			conditions.add(Restrictions.eq("organization.id",
					Long.valueOf(id)));
			conditions.add(Restrictions.eq("currentStatus",
					"New"));
			List newSubmissionsList = reportingElement
					.retrieve(conditions);
			if (newSubmissionsList != null) {
				// The date strings go in front of the retrieved elements, so the list holds
				// strings first and ReportingElement objects after. Adding to the fixed-size list
				// from Arrays.asList would throw.
				newSubmissionsList.addAll(0, reportingElements);
				reportingElements = newSubmissionsList;
			}

			if (reportingElements != null && reportingElements.size() > 0) {
				submissionList = new ArrayList();
				Submission submission = null;
				String cycleDate = null;
				// The organization must exist; a null here makes getName throw, and that exception
				// is wrapped below.
				Organization org = ArraUtils.getOrganization(Long.parseLong(id));
				Iterator iter = reportingElements.iterator();
				Object obj = null;
				// Entries are kept only when their date string is a key here, so the cycle-date
				// keys and the formatDate output must match the key format exactly.
				Map allDates=ArraUtils.generateDates(ArraUtils.getProjectStartDate(),ArraUtils.MONTH_FACTOR);
				while (iter.hasNext()) {
					
					obj = iter.next();
					// A String is a cycle date taken from the map; any other entry is a
					// ReportingElement whose cycle date is formatted first.
					if (obj instanceof String) {
						cycleDate = (String) obj;
						//If not belongs to range continue
						if (!allDates.containsKey(cycleDate)) {
							continue;
						}											
					} else {
						cycleDate = ArraUtils
								.formatDate(((ReportingElement) obj).getCycleDate());
						//If not belongs to range continue
						if (!allDates.containsKey(cycleDate)) {
							continue;
						}						
					}
					submission = new Submission();
					submission.setOrganizationName(org.getName());
					// Kept dates are parsed as MM-dd-yyyy, so they are expected in that pattern.
					submission.setStartDate(DateUtils
								.getDate(cycleDate, "MM-dd-yyyy"));
					submissionList.add(submission);
				}
			}
		} catch (Exception e) {
			throw new EHRuntimeException(e);
		}
		return submissionList;
	}

	public List<ArraJobReport> getJobsReport(String quarter, String userName, String orgId, String isIncludePM) {
		ReportingElement reportElement = null;
		String[] dateRange = null;
		List<ReportingElement> reportingElementsList = null;
		int noofRepElements = 0;
		Set<ReportingActivity> rptActivitiesSet = null;
		int noofRepActivities = 0;
		ArraActivity arraActivity = null;
		List<ArraActivity> arraActivities = null;
		List<ArraJobReport> jobReports = null;
		List<ArraJobReport> finalJobReports = null;
		int noofJobReports = 0;
		ArraJobReport arraJobReport = null;
		boolean  bIsIncludePM=false;
		
		try{

			if (!StringUtils.isNull(quarter)) {
				// The quarter is expected as "<start>To<end>", so "startToend" splits into
				// ["start", "end"].
				dateRange = quarter.split("To");
				ReportElementServicesImpl elementServices = new ReportElementServicesImpl();
				bIsIncludePM=StringUtils.getBoolean(isIncludePM);							
				// a prime recipient sees the approved and posted reporting elements
				// of all sub-recipients

				if (!StringUtils.isNull(userName) && ArraUtils.isPrimeRecipient(userName)) {
					reportingElementsList = elementServices.getReportingElementsByStatusCycleDate("Approved and Posted", dateRange);
				} else {
					// A null or empty user name, or one that is not a prime recipient, restricts
					// the elements to orgId.
					reportingElementsList = elementServices.getReportingElementsByStatusCycleDateOrgId("Approved and Posted", dateRange,orgId);
				}

				noofRepElements=(reportingElementsList == null) ? 0 : reportingElementsList.size(); 
				// The list is created only when a quarter is given. A null or empty quarter leaves
				// it null and leads to the "no records" error.
				arraActivities=new ArrayList<ArraActivity>();
				for (int i = 0; i < noofRepElements; i++) {
					reportElement = reportingElementsList.get(i);
					rptActivitiesSet = reportElement.getActivities();
					noofRepActivities = (rptActivitiesSet == null) ? 0: rptActivitiesSet.size();
					if (noofRepActivities > 0) {
						for (ReportingActivity repAct : rptActivitiesSet) {
							// Each reporting activity becomes one ArraActivity labelled with its
							// element's organization name.
							arraActivity=populateArraActivitiesFromRptActivity(repAct, reportElement.getOrgName());
							arraActivities.add(arraActivity);
						}
					}
				}
			}
			if (arraActivities == null || arraActivities.size() <= 0) {
				
				throw new EHRuntimeException("There are no records for the selected quarter");
			} 
			IProjectManagement  pmAdapter=ProjectManagementFactory.getPMConnection(ArraUtils.getIntegratonClass());
			String projectName=ArraUtils.getPropertyValue("projectname");
			jobReports=pmAdapter.getJobsReport(projectName, arraActivities,bIsIncludePM);
			noofJobReports=(jobReports == null ? 0 : jobReports.size());
			finalJobReports=new ArrayList<ArraJobReport>();
			for (int k = 0; k < noofJobReports; k++) {
				arraJobReport=jobReports.get(k);
				// Order matters: the FTEs and indirect hours below read the ARRA hours set here.
				arraJobReport.setArraHoursWorkedInPeriod(calculateArraHoursWorkedInPeriod(arraJobReport.getTotalActualHours(),arraJobReport.getPercentFundedByArra() ));
				// For example, 160 total hours at 25 percent give 40 funded hours; with
				// totalnoofhours 2080 the FTE value is 40 / 520, about 0.077.
				arraJobReport.setArraFTEsThisPeriod(calculateArraFtes(arraJobReport.getArraHoursWorkedInPeriod()));
				// Indirect hours are the unfunded rest: 160 - 40 = 120 in the example above.
				arraJobReport.setIndirectHoursThisPeriod((arraJobReport.getTotalActualHours() - arraJobReport.getArraHoursWorkedInPeriod()));
				finalJobReports.add(arraJobReport);
			}
			
		} catch (Exception e) {
			Logger.error("Error in getJobsReport()", DataReportServiceImpl.class, e);
			
			// Every failure, including the "no records" error above, is rethrown with the original
			// exception as its cause.
			throw new EHRuntimeException(e);
		}
		return finalJobReports;
	}

	
	private ArraActivity populateArraActivitiesFromRptActivity(ReportingActivity repAct, String orgName){
		
		ArraActivity arraActivity=null;
		if (repAct != null) {
			arraActivity = new ArraActivity();
			arraActivity.setActivityId(repAct.getActivityId());
			// The object ids are narrowed to int; a null id would throw NullPointerException here.
			arraActivity.setResObjId(repAct.getResObjId().intValue());
			arraActivity.setResAssignObjId(repAct.getResAssignObjId().intValue());
			arraActivity.setResReportingUnits(repAct.getResReportingUnits());
			arraActivity.setPartcipantName(orgName);
		}
		return arraActivity;
	}
	
	/**
	 * percentFundedByArra is a percentage in text, so "25" applied to 160 hours gives 40.0. A
	 * missing percentage gives 0, and a null hours value would throw when unboxed.
	 */
	private Double calculateArraHoursWorkedInPeriod(Double totalActualHours,String percentFundedByArra ){        
        if (!StringUtils.isNull(percentFundedByArra)) {
           return ((totalActualHours * Double.parseDouble(percentFundedByArra)) / 100);		    
        }else {
			return Double.valueOf(0);
		}
	}
	
	/**
	 * The caller passes the funded hours. They are divided by a quarter of "totalnoofhours", for
	 * example 2080 / 4 = 520, and a missing property gives 0.
	 */
	private Double calculateArraFtes(Double totalActualHours){
		String hoursinPrd =	ArraUtils.getPropertyValue("totalnoofhours");
        if (!StringUtils.isNull(hoursinPrd)) {
           return (totalActualHours / (Double.parseDouble(hoursinPrd) / 4));		    
        }else {
			return Double.valueOf(0);
		}
	}
	
	public List<SubRecipients> getSubRecipientData()
	{
		List<SubRecipients> subRecipientsData;
		SubRecipients subRecipient = new SubRecipients();
		subRecipientsData =  subRecipient.retrieve();
		
		// An empty table is reported as an error rather than an empty list.
		if (subRecipientsData != null && subRecipientsData.size() != 0)
			return subRecipientsData;
		else
			throw new EHRuntimeException("Data is not available");
	}
	
	public List<Vendors> getVendorData()
	{
		List<Vendors> vendorData;
		Vendors vendor = new Vendors();
		vendorData =  vendor.retrieve();
		
		// An empty table is reported as an error rather than an empty list.
		if (vendorData != null && vendorData.size() != 0)
			return vendorData;
		else
			throw new EHRuntimeException("Data is not available");
	}
}
