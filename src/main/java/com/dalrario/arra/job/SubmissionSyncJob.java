/*
 * Posts reporting-element progress to a project-management connection and then emails the outcome
 * and updates each element's status. Both entry points, the scheduled executeCustomTask (all
 * elements in "Approved" status) and postReportingElement (one element by name), build the same
 * payload through retrieveActivityData. That payload maps element name to activity id to a list of
 * ArraActivity records, built from the element's activities and milestones. postDataToVendorApp
 * sends it through the connection chosen by ArraUtils.getIntegratonClass(). sendEmail then treats
 * each key of the returned message map as a failed element, marking it "Rejected", and marks every
 * other posted element "Approved and Posted".
 */
package com.dalrario.arra.job;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.magma.server.util.EMailUtils;
import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.Logger;
import com.dalrario.arra.db.models.ReportingActivity;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.db.models.ReportingMilestone;
import com.dalrario.arra.integration.ProjectManagementFactory;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.services.BaseServiceImpl;
import com.dalrario.arra.services.ReportElementServicesImpl;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.config.scheduler.Parameters;
import com.dalrario.magma.job.CustomJobTask;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.criterion.Restrictions;

public class SubmissionSyncJob implements CustomJobTask{

	/**
	 * Project Name.
	 */
	private static final String projectName = GenericConfigurationManager.getInstance().getProperty("SGIG", "projectname");
				
	/**
	 * Executes the custom task
	 */
	public boolean executeCustomTask(Parameters params) {
		// Starts true, so a null or empty approved list counts as success with nothing posted and
		// no mail sent.
		boolean returnValue = true;
		List<ReportingElement> repElemList = null;
		try{
			repElemList = retrieveReportElementData();
			if(repElemList != null && repElemList.size() > 0){
				// Any exception from retrieval, conversion or posting reaches the catch below, so
				// the job reports false rather than throwing.
				returnValue = postDataToVendorApp(retrieveActivityData(repElemList));
			}
		}catch (Exception e) {
			returnValue = false;
	    	Logger.error("executeCustomTask( arg0) - Exception whil processing post all reporting elements JOB ", SubmissionSyncJob.class, e);

		}
					
		return returnValue;
	}
	
	/**
	 * The purpose of this method is post data for A Particular reporting
	 * element to the vendor application
	 * 
	 * @param reportingElementName
	 * @return
	 */
	public boolean postReportingElement(String reportingElementName){
		boolean processedStatus = true;
		List<ReportingElement> reportingElementList = null;
		ReportElementServicesImpl rptElmServices = new ReportElementServicesImpl();
		try {

			// When no element has this name, nothing is posted and the method still returns true.
			ReportingElement reportingElement = rptElmServices.getReportingElementByName(reportingElementName);
			if (reportingElement != null) {
				// A one-item list lets a single element take the same conversion and posting path
				// as the batch job.
				reportingElementList = new ArrayList<ReportingElement>();
				reportingElementList.add(reportingElement);
				processedStatus = postDataToVendorApp(retrieveActivityData(reportingElementList));
			}
		} catch (Exception e) {
			processedStatus = false;
			Logger.error("Exception whil processing the reporting element post process ", SubmissionSyncJob.class, e);
		}
		return processedStatus;
 	}
	
	/**
	 * This method will post activity data to the vendor application
	 * @param procesedActivityList
	 * @return
	 */
	private boolean postDataToVendorApp(Map<String, Map<String, List<ArraActivity>>> procesedActivityList) {
		boolean processedStatus = true;
		Map<String, String> processedMessages = new HashMap();
		try {
			// The connection gets the project name and the nested map, and returns messages that
			// sendEmail keys by element name; a null return is handled downstream.
			processedMessages = ProjectManagementFactory.getPMConnection(ArraUtils.getIntegratonClass())
					.updateActivityAndResourcesAssgnmnt(projectName, procesedActivityList);
			
			// Any returned message means at least one element failed, so the whole post reports
			// false even if others succeeded.
			if (processedMessages != null && processedMessages.size() > 0) {
				processedStatus = false;
			}
			
			// Runs on success and failure alike, and it is also where element statuses are
			// updated, so skipping it would leave statuses unchanged.
			sendEmail(processedMessages,procesedActivityList);
		} catch(Exception e){
			processedStatus  = false;
			Logger.error("Exception whil processing the final post process ", SubmissionSyncJob.class, e);
			// Rethrown as EHRuntimeException, so both public callers catch it there and return
			// false.
			throw new EHRuntimeException(e.getLocalizedMessage());
		}
		return processedStatus;
	}
	
	/**
	 * This method will retrieve reporting element data of Approved
	 * reporting elements
	 * @return
	 */
	private List<ReportingElement> retrieveReportElementData(){
		List<ReportingElement> tmpRepElemntList = null, repElmntList = null;
		ReportElementServicesImpl rptElmServices = new ReportElementServicesImpl();

		int size = 0;
		try {

			// Only elements whose status is exactly "Approved" are picked up.
			tmpRepElemntList = rptElmServices.getReportingElementsBySingleStatus("Approved");
			size = tmpRepElemntList == null ? 0 : tmpRepElemntList.size();

			// Returns null rather than an empty list when nothing matches, which executeCustomTask
			// checks before posting.
			if (size > 0) {
				repElmntList = new ArrayList<ReportingElement>();

				for (int i = 0; i < size; i++) {
					repElmntList.add((tmpRepElemntList.get(i)));
				}
			}
		} catch (Exception e) {
			Logger.error("retrieveReportElementData( ) - ", SubmissionSyncJob.class, e);
			throw new EHRuntimeException(e);
		} finally {
			tmpRepElemntList = null;
		}

		return repElmntList;
	}
	
	/**
	 * This method will transform the activities and milestones of each reporting
	 * element into ArraActivity maps keyed by the reporting element name
	 * @param reportingElementList
	 * @return
	 * @throws EHRuntimeException
	 */
	private Map<String, Map<String, List<ArraActivity>>> retrieveActivityData(List<ReportingElement> reportingElementList)
			throws EHRuntimeException {

		// The outer key is the element name; the inner map merges that element's activities and
		// milestones by activity id.
		Map<String, Map<String, List<ArraActivity>>> repElemActivityMap = new HashMap();
		Map<String, List<ArraActivity>> activityMap = null;
		Map<String, List<ArraActivity>> milestoneMap = null;
		int size = 0;

		ReportingElement reportingElement = null;

		size = reportingElementList == null ? 0 : reportingElementList.size();
		Map<String, List<ArraActivity>> arraActivityMap = null;

		for (int i = 0; i < size; i++) {
			// A fresh inner map per element keeps one element's activities out of another's entry.
			arraActivityMap = new HashMap<String, List<ArraActivity>>();
			reportingElement = reportingElementList.get(i);

			if (reportingElement != null) {

				activityMap = populateArraActivitiesForActivities(reportingElement);

				if (activityMap != null && activityMap.size() > 0) {
					arraActivityMap.putAll(activityMap);
				}

				milestoneMap = populateArraActivitiesForMilestones(reportingElement);

				if (milestoneMap != null && milestoneMap.size() > 0) {
					// Milestones are merged after activities, so a milestone id equal to an
					// activity id replaces that whole list. Example: activity "A100" with two
					// records and milestone "A100" with one leaves one record under "A100".
					arraActivityMap.putAll(milestoneMap);
				}

				// Two elements with the same name would share one key, and the later element's map
				// replaces the earlier one.
				repElemActivityMap.put(reportingElement.getName(), arraActivityMap);
			}

		}

		return repElemActivityMap;
	}
	
	/**
	 * This method will populate activity data into ArraActivity formats
	 * @param rptElmtRetrieved
	 * @return
	 */
	private Map<String, List<ArraActivity>> populateArraActivitiesForActivities(ReportingElement rptElmtRetrieved) {
		int size = 0;
		Set activitySet = null;
		Object[] activityArray = null;

		ReportingActivity activity = null;
		ArraActivity arraActi = null;
		Map<String, List<ArraActivity>> activityMap = null;
		List<ArraActivity> arraActList = null;

		try {

			if (rptElmtRetrieved != null) {

				activityMap = new HashMap<String, List<ArraActivity>>();

				// A null or empty activity set gives size 0, so the loop is skipped and an empty
				// map is returned for a non-null element.
				size = (rptElmtRetrieved.getActivities() == null ? 0 : rptElmtRetrieved.getActivities().size());

				if (size > 0) {
					activitySet = rptElmtRetrieved.getActivities();
					// The array follows the set's iteration order, which fixes the order of
					// records within each activity id's list.
					activityArray = activitySet.toArray();
					arraActList = new ArrayList<ArraActivity>();
				}

				for (int i = 0; i < size; i++) {
					activity = (ReportingActivity) activityArray[i];

					arraActi = new ArraActivity();
					arraActi.setActivityId(activity.getActivityId());

					if (activity.getResObjId() != null) {
						// Boxed numbers are narrowed with intValue; null source fields are simply
						// not set on the ArraActivity.
						arraActi.setResObjId(activity.getResObjId().intValue());
					}

					if (activity.getResAssignObjId() != null) {
						arraActi.setResAssignObjId(activity.getResAssignObjId().intValue());
					}

					if (activity.getResReportingUnits() != null) {
						// The element's reporting units are sent as the activity's actual units.
						arraActi.setResActualUnits(activity.getResReportingUnits().doubleValue());
					}

					if (activity.getResActualStartDt() != null) {
						arraActi.setResActualStartDt(activity.getResActualStartDt());
					}

					if (activity.getResActualFinishDt() != null) {
						arraActi.setResActualFinishDt(activity.getResActualFinishDt());
					}

					if (activity.getStatus() != null) {
						arraActi.setStatus(activity.getStatus());
					}

					// The element-level percentage flag is copied onto every activity record.
					arraActi.setIsPercentage(rptElmtRetrieved.getIsPercentage());
					
					if (activity.getExpectedFinishDt() != null) {
						arraActi.setExpectedFinishDt(activity.getExpectedFinishDt());
					}
					
					if (activity.getResRemainingDuration() != null) {
						arraActi.setResRemainingDuration(activity.getResRemainingDuration());
					}

					// Records sharing an activity id accumulate in one list. Example: two
					// activities with id "X" give {"X": [a1, a2]}.
					arraActList = activityMap.get(arraActi.getActivityId());

					if (arraActList == null) {
						arraActList = new ArrayList<ArraActivity>();
					}

					arraActList.add(arraActi);
					activityMap.put(arraActi.getActivityId(), arraActList);
				}

			}
		} catch (Exception e) {
			Logger.error("populateArraActivityListRptElmt( ) - ", SubmissionSyncJob.class, e);
			throw new EHRuntimeException(e);
		}

		return activityMap;
	}
	
	/**
	 * Builds milestone records the same way activities are built, grouped by activity id, but
	 * without units, expected finish date or remaining duration; any failure is logged and
	 * rethrown as EHRuntimeException.
	 */
	private Map<String, List<ArraActivity>> populateArraActivitiesForMilestones(ReportingElement rptElmtRetrieved) {

		int size = 0;
		Set milestoneSet = null;
		Object[] activityArray = null;

		ReportingMilestone milestone = null;
		ArraActivity arraActi = null;
		Map<String, List<ArraActivity>> milestoneMap = null;
		List<ArraActivity> arraActList = null;

		try {

			if (rptElmtRetrieved != null) {
				milestoneMap = new HashMap<String, List<ArraActivity>>();
				size = (rptElmtRetrieved.getMilestones() == null ? 0 : rptElmtRetrieved.getMilestones().size());

				if (size > 0) {
					milestoneSet = rptElmtRetrieved.getMilestones();
					activityArray = milestoneSet.toArray();
					arraActList = new ArrayList<ArraActivity>();
				}

				for (int i = 0; i < size; i++) {
					milestone = (ReportingMilestone) activityArray[i];

					arraActi = new ArraActivity();
					arraActi.setActivityId(milestone.getActivityId());

					if (milestone.getResObjId() != null) {
						arraActi.setResObjId(milestone.getResObjId().intValue());
					}

					if (milestone.getResAssignObjId() != null) {
						arraActi.setResAssignObjId(milestone.getResAssignObjId().intValue());
					}

					if (milestone.getResActualStartDt() != null) {
						arraActi.setResActualStartDt(milestone.getResActualStartDt());
					}

					if (milestone.getResActualFinishDt() != null) {
						arraActi.setResActualFinishDt(milestone.getResActualFinishDt());
					}
					
					if (milestone.getStatus() != null) {
						arraActi.setStatus(milestone.getStatus());
					}
					
					arraActi.setIsPercentage(rptElmtRetrieved.getIsPercentage());

					arraActList = milestoneMap.get(arraActi.getActivityId());

					if (arraActList == null) {
						arraActList = new ArrayList<ArraActivity>();
					}

					arraActList.add(arraActi);

					milestoneMap.put(arraActi.getActivityId(), arraActList);
				}
			}
		} catch (Exception e) {
			Logger.error("populateArraActivityListRptElmt( ) - ", SubmissionSyncJob.class, e);
			throw new EHRuntimeException(e);
		}

		return milestoneMap;
	}
	
	/**
	 * This method will send the pm post process run status by email
	 * and update the status of the processed reporting elements
	 * @param processedMessages
	 * @throws Exception 
	 */
	private void sendEmail(Map<String, String> processedMessages, Map<String, Map<String, List<ArraActivity>>> procesedActivityList) throws Exception {
		// The sender comes from configuration, and the summary recipients come from
		// ArraUtils.getRecipientsEmailids().
		String from = GenericConfigurationManager.getInstance().getProperty("SMTP", "defaultfrom");
		String postAllSuccessToAddress = ArraUtils.getRecipientsEmailids();
		String subject = null, message = null;
		String key = null, msg = null;
		StringBuffer sb = null;
		int size = 0,failedSize =0;

		// With a null message map no mail is sent, but the status update below still marks every
		// posted element as posted.
		if (processedMessages != null) {

			// Counted before failed entries are removed, so size is the total number of elements
			// posted, failures included.
			size = procesedActivityList.size();
			failedSize = processedMessages.size();

			// An empty message map means every element succeeded, so only the success summary goes
			// to the summary recipients.
			if (processedMessages.size() == 0) {
				message = constructMessageBody(
						"postallsuccessmailmsg", size,
						null,0);
				subject = constructSubject("postallmailsubject");

				EMailUtils.getInstance().sendMail(from, postAllSuccessToAddress, null, null, message, subject, null);
			} else {
				sb = new StringBuffer();
				
				// For each failed element, the message is collected, the element is dropped from
				// the payload so the loop below won't mark it posted, it is marked "Rejected", and
				// its owner is mailed.
				for (Map.Entry entry : processedMessages.entrySet()) {
					key = (String) entry.getKey();
					msg = processedMessages.get(key);
					sb.append(msg+"\n");
					// This removal changes the caller's map, so the payload no longer holds failed
					// elements after this method returns.
					procesedActivityList.remove(key);
					
					updateReportingElement(key, "Rejected");
					
					message = constructMessageBody(
						"postsinglemailmessage", size,
						msg,0);
					subject = constructSubject("postsinglemailsubject");
					
					EMailUtils.getInstance().sendMail(from,
						getToEmailFor(key), null, null, message, subject);

				}
				
				// The failure summary reports total, date, successes, failures and all messages
				// joined by newlines.
				message = constructMessageBody(
						"postallfailuremailmessage",size,
						sb.toString(),failedSize);
				subject = constructSubject("postallmailsubject");
					
				EMailUtils.getInstance().sendMail(from, postAllSuccessToAddress, null, null, message, subject);
			}
		}
		
		
		// Only elements without a failure message remain here, so this must run after the removals
		// above.
		if(procesedActivityList.size() >0){
			Set<Map.Entry<String, Map<String, List<ArraActivity>>>> entrySet2 = null;
			entrySet2 = procesedActivityList.entrySet();
			key = null;
			
			for (Map.Entry entry : entrySet2) {
				key = (String)entry.getKey();
				updateReportingElement(key,"Approved and Posted");
			}
		}
		
		
	}
	
	/**
	 * This method will update the reporting element using the bean.
	 * @param repElemName
	 * @param currStatus
	 */
	private void updateReportingElement(String repElemName,String currStatus){
		// Finds the element by exact name; only the first match is updated, and no match leaves
		// everything unchanged.
		BaseServiceImpl baseService = new BaseServiceImpl();
		ReportingElement reportingElement = new ReportingElement();
		Collection criterionCollection = new ArrayList();
		criterionCollection.add(Restrictions.eq("name", repElemName));
		List<ReportingElement> resultList = reportingElement.retrieve(criterionCollection);
		if (resultList != null && resultList.size() > 0) {
			ReportingElement currentReportingElement = resultList.get(0);
			currentReportingElement.setCurrentStatus(currStatus);
			// The modified date is set to now before updateData persists the change, and then an
			// audit entry is logged under the element's owner.
			currentReportingElement.setModifiedDate(Calendar.getInstance().getTime());
			currentReportingElement.updateData();
			baseService.logAuditEntry("submissions-post", "submission post", currentReportingElement.getOwnedBy(), currentReportingElement);
		}
	}
	/**
	 * This method will return the email id of User who owns of
	 * Reporting Element Name retrieved
	 * @param repElmtName
	 * @return
	 */
	private String getToEmailFor(String repElmtName){
		ReportElementServicesImpl services = new ReportElementServicesImpl();
		ReportingElement element = services.getReportingElementByName(repElmtName);
		// Resolves the owning user of the named element and returns that user's email address as
		// the recipient.
		String email = ArraUtils.getUser(element.getOwnedBy()).getEmail();
		return email;
	}
	
	/**
	 * This method will construct the subject
	 * by tacking the required messages from
	 * the message properties
	 * @param subjectKey
	 * @return
	 */
	private String constructSubject(String subjectKey){
		List<Object> subjectList = new ArrayList<Object>();
		String subjectStr = null;
		// Each recognized key formats the property of the same name with the current date as its
		// only argument; any other key returns null.
		if(subjectKey.equals("postallmailsubject")){
			subjectList.add(DateUtils.getCurrentDate());
			subjectStr = ArraUtils.formatMessage(ArraUtils.getPropertyValue("postallmailsubject"), subjectList.toArray());
		} else if(subjectKey.equals("postsinglemailsubject")){
			subjectList.add(DateUtils.getCurrentDate());
			subjectStr = ArraUtils.formatMessage(ArraUtils.getPropertyValue("postsinglemailsubject"), subjectList.toArray());
		}else if(subjectKey.equals("postallmailsubject")){
			;
		}
		return subjectStr;
	}
	
	/**
	 * This method will construct the Email Message Body
	 * by tacking the required messages from
	 * the message properties
	 * 
	 * @param msgName
	 * @param procesedSucessActivityListSize
	 * @param mainMsg
	 * @return
	 */
	private String constructMessageBody(String msgName, int procesedSucessActivityListSize,
			String mainMsg,int processedFailureActivityListSize) {
		List<Object> messageList = new ArrayList<Object>();
		String messageBody = null;
		// Arguments for the success body are the element count and the current date, in that
		// order.
		if (msgName.equals("postallsuccessmailmsg")) {
			messageList.add(procesedSucessActivityListSize);
			messageList.add(DateUtils.getCurrentDate());
			
			messageBody = ArraUtils.formatMessage(ArraUtils.getPropertyValue("postallsuccessmailmsg"),
					messageList.toArray());
		} else if (msgName.equals("postsinglemailmessage")) {
			// The single-element body takes only the failure message for that element.
			messageList.add(mainMsg);
			messageBody = ArraUtils.formatMessage(ArraUtils.getPropertyValue("postsinglemailmessage"),
					messageList.toArray());
		} else if (msgName.equals("postallfailuremailmessage")) {
			messageList.add(procesedSucessActivityListSize);
			messageList.add(DateUtils.getCurrentDate());
			// Successes are derived as total minus failures. Example: 5 elements posted with 2
			// failure messages gives 3.
			messageList.add((procesedSucessActivityListSize-processedFailureActivityListSize));
			messageList.add(processedFailureActivityListSize);
			messageList.add(mainMsg);
			
			messageBody = ArraUtils.formatMessage(ArraUtils.getPropertyValue("postallfailuremailmessage"),
					messageList.toArray());
		}

		// An unrecognized message name returns null.
		return messageBody;
	}
}
