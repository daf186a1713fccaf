/*
 * Static helpers that look up users, groups and organizations by calling retrieve with Hibernate
 * Restrictions criteria. They build semicolon-separated email lists for notifications, read
 * properties from the "SGIG" configuration section, and produce labelled date ranges (months,
 * quarters, Fridays) formatted with DATE_FORMAT. The email builders chain three lookups: the group
 * by name, then membership rows by group id, then each member's user by id. The report-cycle
 * variant also queries reporting elements once per organization and caches the outcome for the
 * rest of that call. Nothing is shared between calls, since each lookup builds a fresh model
 * instance and criteria collection.
 */
package com.dalrario.arra.utils;

import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.OrganizationActCodeMapping;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.integration.vo.ArraProject;
import com.dalrario.arra.services.BaseServiceImpl;
import com.dalrario.arra.services.ReportElementServicesImpl;
import com.dalrario.db.platform.model.Organization;
import com.dalrario.db.security.model.Group;
import com.dalrario.db.security.model.User;
import com.dalrario.db.security.model.UserGroup;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;

/**
 * Every member is static, so the class holds no instance state.
 */
public class ArraUtils {

    /**
     * Months per step for monthly ranges; getMonths(Date,int) uses it both to divide and to
     * multiply, so changing it changes which months are produced.
     */
    public static final int MONTH_FACTOR = 1;
    
    /**
     * Months per quarter; generateDates also uses it to choose quarter mode over month mode.
     */
    public static final int QUATER_FACTOR = 3;
    
	/**
	 * Pattern for every string from formatDate, and for parsing the configured reporting start
	 * date.
	 */
	public static final String DATE_FORMAT = "MM-dd-yyyy";
	
    /**
     * Joins the parts with hyphens, e.g. ("P1","owner","report.xls") gives "P1-owner-report.xls";
     * StringBuffer appends a null part as the text "null".
     */
    public static String getFileName(String projectName,String ownerName,String fileName) {
        StringBuffer sb = new StringBuffer();
        sb.append(projectName);sb.append("-");sb.append(ownerName);sb.append("-");sb.append(fileName);
        if(Logger.isDebugEnabled(ArraUtils.class)) {
        	Logger.debug(" getFileName-fileName, ownerName :"+sb.toString(),ArraUtils.class);
        }
        return sb.toString();
    }
    
	/**
	 * Matching ignores case; a status that StringUtils.isNull rejects, or any unlisted status,
	 * gets the same code as "Review Pending".
	 */
	public static String getColorCode(String status){
		if(!StringUtils.isNull(status)){
			if(status.equalsIgnoreCase("Approved"))
				return "0x666600";
			else if(status.equalsIgnoreCase("Approved and Posted"))
				return "0x336633";
			else if(status.equalsIgnoreCase("Rejected"))
				return "0xFF0000";
			else if(status.equalsIgnoreCase("Review Pending"))
				return "0x3300CC";
			else if(status.equalsIgnoreCase("New"))
				return "0x009966";
		}
		return "0x3300CC";
	}

	public static void setColorCode(ReportingElement element){
		if(element != null)
			element.setColor(getColorCode(element.getCurrentStatus()));
	}

	/**
	 * The Organization instance only serves as the entry point for the query; the first row
	 * matching the id is returned, or null when there is none.
	 */
	public static Organization getOrganization(Long orgId){
		Organization organization = new Organization();
		Collection clauses = new ArrayList();
		clauses.add(Restrictions.eq("id",orgId));
		List organizationList = organization.retrieve(clauses);
		if(organizationList != null && organizationList.size() > 0)
			return (Organization)organizationList.get(0);
		return null;
	}
	
	public static void setColorCode(List<ReportingElement> elementsList){
		if(elementsList != null){
			Iterator iterator = elementsList.iterator();
			while(iterator.hasNext()){
				setColorCode((ReportingElement)iterator.next());
			}
		}
	}

	/**
	 * Returns the first user whose loginId equals the argument; a miss is logged at debug level
	 * and yields null.
	 */
	public static User getUser(String userName){
		User user = new User();
		Collection criterias = new ArrayList();
		criterias.add(Restrictions.eq("loginId",userName));
		List users = user.retrieve(criterias);
		if(users != null && users.size() > 0)
			return (User)users.get(0);
		else
			if(Logger.isDebugEnabled(ArraUtils.class)){
				Logger.debug(" getUser-loginId user not found:"+userName,ArraUtils.class);
			}
		return null;
	}

	/**
	 * Same lookup as the login-id variant, keyed on the primary id; callers such as the email
	 * builders depend on the null return for unknown ids.
	 */
	public static User getUser(Long userId){
		User user = new User();
		Collection criterias = new ArrayList();
		criterias.add(Restrictions.eq("id",userId));
		List users = user.retrieve(criterias);
		if(users != null && users.size() > 0)
			return (User)users.get(0);
		else
			if(Logger.isDebugEnabled(ArraUtils.class)){
				Logger.debug(" getUser-userId user not found:"+userId,ArraUtils.class);
			}
		return null;
	}

	/**
	 * Fills numbered placeholders in order, e.g. pattern "{0} of {1}" with {3, 5} gives "3 of 5".
	 */
	public static String formatMessage(String pattern,Object[] msgParameters){
		MessageFormat mf = new MessageFormat(pattern);
		return mf.format(msgParameters);
	}
	
	/**
	 * All configuration reads here go to the "SGIG" section; getProjectStartDate reads the same
	 * section directly.
	 */
	public static String getPropertyValue(String propName){
		GenericConfigurationManager configurationManager = GenericConfigurationManager.getInstance();
		return configurationManager.getProperty("SGIG",propName);
	}
	
	public static String getIntegratonClass(){
		return ArraUtils.getPropertyValue("integrationClass");
	}
	
	/**
	 * Result is each group name followed by ';', e.g. "Admins;Reviewers;"; an unknown user or one
	 * without memberships yields an empty string, not null.
	 */
	public static String getUserGroupName(String userName){
		User user = ArraUtils.getUser(userName);
		StringBuffer groupNames = new StringBuffer();
		if (user != null) {
			UserGroup userGroup = new UserGroup();
			Collection criterias = new ArrayList();
			criterias.add(Restrictions.eq("userId", user.getId()));
			List userGroupList = userGroup.retrieve(criterias);
			
			if (userGroupList != null && userGroupList.size() > 0) {
				Iterator iterator = userGroupList.iterator();
				while (iterator.hasNext()) {
					UserGroup userGroupVo = (UserGroup)iterator.next();
					Group group = new Group();
					// The criteria collection is reused, so it is cleared before each group query;
					// otherwise the userId restriction would still apply to Group.
					criterias.clear();
					criterias.add(Restrictions.eq("id", userGroupVo.getGroupId()));
					List groupList = group.retrieve(criterias);
					if (groupList != null && groupList.size() > 0) {
						group = (Group)groupList.get(0);
						groupNames.append(group.getName());
						groupNames.append(';');
					}
				}
			}

		}
		return groupNames.toString();
	}

	/**
	 * Boolean.parseBoolean is true only for "true" in any case, so a missing or misspelled
	 * property turns notifications off.
	 */
	public static boolean isEmailNotificationRequired(){
		return Boolean.parseBoolean(ArraUtils.getPropertyValue("emailnotification"));
	}

	/**
	 * Collects emails of group members who are active and have a non-blank email. Membership in
	 * the result depends on the member's organization: a reporting element query uses the
	 * organization name plus "%" as a prefix pattern, the date from getDateForReportCycle, and the
	 * statuses Review Pending, Approved, and Approved and Posted. Members whose organization has
	 * no such element are always included. Members whose organization has one are included only
	 * when wantActiveUsers is true. Returns null when the group is missing or no email qualifies.
	 */
	public static String getEmailIdsByGroupAndReportCycle(String strGroupName, String reportCycle, int monthsToAdd, boolean wantActiveUsers){
		if(Logger.isDebugEnabled(ArraUtils.class)){
			Logger.debug(" getEmailIdsByGroupAndReportCycle- :",ArraUtils.class);
		}
		Map<Long, String> organizationsMap = new HashMap<Long, String>();
		Group group = new Group();
		StringBuffer emailIds = new StringBuffer();
		Collection criterias = new ArrayList();
		criterias.add(Restrictions.eq("name",strGroupName));
		List groupList = group.retrieve(criterias);
		if(Logger.isDebugEnabled(ArraUtils.class)){
			Logger.debug(" getEmailIdsByGroupAndReportCycle- group name :"+strGroupName,ArraUtils.class);
		}
		if(groupList != null && groupList.size() > 0){
			group = (Group)groupList.get(0);
			UserGroup userGroup = new UserGroup();
			criterias.clear();
			criterias.add(Restrictions.eq("groupId",group.getId()));
			List userGroupList = userGroup.retrieve(criterias);
			ReportElementServicesImpl elementServicesImpl =	new ReportElementServicesImpl();
			if(userGroupList != null && userGroupList.size() > 0){
				UserGroup userGroupVo = null;
				User user = null;
				Iterator iterator = userGroupList.iterator();
				while(iterator.hasNext()){
					userGroupVo = (UserGroup)iterator.next();
					user = ArraUtils.getUser(userGroupVo.getUserId());
					if(user != null && user.getActive() != null && user.getActive() && !StringUtils.isNull(user.getEmail())){
						// The map holds "true" or "false" per organization id, so each
						// organization is queried once per call however many of its users are in
						// the group.
						String strAllOK = organizationsMap.get(user.getOrganizationId());
						if (strAllOK == null) {
							// check whether the organization has any element with one of these statuses
							Organization organization = ArraUtils.getOrganization(user.getOrganizationId());
							List reportingElements = elementServicesImpl.getReportingElementsByStatusIn(
									organization.getName() + "%",
									getDateForReportCycle(reportCycle, monthsToAdd),
									new String[] { "Review Pending", "Approved", "Approved and Posted"
									});
							if (reportingElements != null && reportingElements.size() > 0) {
								organizationsMap.put(user.getOrganizationId(), "true");
								strAllOK="true";
							} else {
								organizationsMap.put(user.getOrganizationId(), "false");
								strAllOK="false";
							}
						}
						// Prepare List of Email Ids...
						if(strAllOK.equals("true") && wantActiveUsers){
							emailIds.append(user.getEmail());
							emailIds.append(";");
						} else if (strAllOK.equals("false")) {
							// if strAllOK is false the user is always
							// added to emailIds list.
							emailIds.append(user.getEmail());
							emailIds.append(";");
						}
					}
				}
			}
			if(Logger.isDebugEnabled(ArraUtils.class)){
				Logger.debug(" getEmailIdsByGroupAndReportCycle-end :"+emailIds.toString(),ArraUtils.class);
			}
			// Drops the trailing separator, e.g. "a;b;" becomes "a;b"; an empty buffer returns
			// null instead of an empty string.
			if(emailIds.length() > 0)
				emailIds.setLength(emailIds.length() - 1);
			else
				return null;
			return emailIds.toString();
		}
		return null;
	}

	public static String getRecipientsEmailids(){
		if(Logger.isDebugEnabled(ArraUtils.class)){
			Logger.debug(" getRecipientsEmailids- :",ArraUtils.class);
		}
		// The recipients group name comes from configuration, so the list follows whatever
		// "recipientsGroup" names.
		return ArraUtils.getEmailIdsByGroupName(ArraUtils.getPropertyValue("recipientsGroup"));
	}

	/**
	 * Same membership walk as getEmailIdsByGroupAndReportCycle without the organization filter:
	 * every active member with a non-blank email is listed, separated by ';'.
	 */
	public static String getEmailIdsByGroupName(String strGroupName){
		if(Logger.isDebugEnabled(ArraUtils.class)){
			Logger.debug(" getEmailIdsByGroupName- :",ArraUtils.class);
		}
		Group group = new Group();
		StringBuffer emailIds = new StringBuffer();
		Collection criterias = new ArrayList();
		criterias.add(Restrictions.eq("name",strGroupName));
		List groupList = group.retrieve(criterias);
		if(Logger.isDebugEnabled(ArraUtils.class)){
			Logger.debug(" getEmailIdsByGroupName- group name :"+strGroupName,ArraUtils.class);
		}
		if(groupList != null && groupList.size() > 0){
			group = (Group)groupList.get(0);
			UserGroup userGroup = new UserGroup();
			criterias.clear();
			criterias.add(Restrictions.eq("groupId",group.getId()));
			List userGroupList = userGroup.retrieve(criterias);
			if(userGroupList != null && userGroupList.size() > 0){
				UserGroup userGroupVo = null;
				User user = null;
				Iterator iterator = userGroupList.iterator();
				while(iterator.hasNext()){
					userGroupVo = (UserGroup)iterator.next();
					user = ArraUtils.getUser(userGroupVo.getUserId());
					if(user != null && user.getActive() != null && user.getActive() && !StringUtils.isNull(user.getEmail())){
						emailIds.append(user.getEmail());
						emailIds.append(";");
					}
				}
			}
			if(Logger.isDebugEnabled(ArraUtils.class)){
				Logger.debug(" getEmailIdsByGroupName-end :"+emailIds.toString(),ArraUtils.class);
			}
			if(emailIds.length() > 0)
				emailIds.setLength(emailIds.length() - 1);
			else
				return null;
			return emailIds.toString();
		}
		return null;
	}

	public static Map<String, String> getMonths(Date startDate) {
		return generateDates(startDate, MONTH_FACTOR);
	}

	public static Map<String, String> getQuaters(Date startDate) {
		return generateDates(startDate, QUATER_FACTOR);
	}

	/**
	 * Any intervals value other than QUATER_FACTOR produces months.
	 */
	public static Map<String, String> generateDates(Date startDate, int intervals) {
		if (intervals == QUATER_FACTOR) {
			return generateQuarters(startDate);
		}
		return generateMonths(startDate);
		
	}
	
	/**
	 * Keys are month-end dates and values read "start To end". Entries run from the start date's
	 * month through the current month of the current year. For example, a start in November of
	 * last year with today in February gives four entries: November, December, January and
	 * February. A start date in a later year gives an empty map.
	 */
	private static Map<String, String> generateMonths(Date startDate) {
		Map<String, String> months = new HashMap<String, String>();
		
		Calendar current = Calendar.getInstance();
		int maxYear = current.get(Calendar.YEAR);
		// maxMonth means month uptill which we want to generate months.
		int maxMonth = 0;	

		// lets start from anticipated start date. 
		Calendar temp = Calendar.getInstance();
		// temp supplies only the year for each pass; the loop advances it one year at a time.
		temp.clear();
		temp.setTime(startDate);
		int month = temp.get(Calendar.MONTH);
		int loopYear = temp.get(Calendar.YEAR);

		Calendar endCal = Calendar.getInstance();
		Calendar startCal = Calendar.getInstance();
		
		while (loopYear <= maxYear) {
			if (loopYear < maxYear) {
				maxMonth = 12;
			} else {
				// months are zero based, so the current month is included
				maxMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
			}
			// month begins at the start date's month in the first year and at 0 afterwards, so
			// later years begin at January.
			for (; month < maxMonth; ++month) {
				// The day is set to 1 before getActualMaximum, so the maximum belongs to the
				// target month, e.g. 29 for February in a leap year. The time-of-day fields left
				// by getInstance are not printed.
				startCal.set(temp.get(Calendar.YEAR), month, 1);
				endCal.set(temp.get(Calendar.YEAR), month, 1);
				endCal.set(Calendar.DATE, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
				months.put(formatDate(endCal.getTime()), formatDate(startCal.getTime()) + " To " + formatDate(endCal.getTime()));
			}
			
			++loopYear;
			temp.set(Calendar.YEAR, loopYear);
			
			month = 0;
		}
		return months;
	}

	/**
	 * Quarters are numbered 1 to 4 from the 0-based month, e.g. August (7) gives 7 / 3 + 1 = 3.
	 * Key and value are the same "start To end" text.
	 */
	private static Map<String, String> generateQuarters(Date startDate) {
		Map<String, String> months = new HashMap<String, String>();
		
		Calendar current = Calendar.getInstance();
		int maxYear = current.get(Calendar.YEAR);
		// maxMonth means month uptill which we want to generate months.
		int maxMonth = 0;	

		// lets start from anticipated start date. 
		Calendar temp = Calendar.getInstance();
		temp.clear();
		temp.setTime(startDate);
		int month = temp.get(Calendar.MONTH) / QUATER_FACTOR + 1;
		int loopYear = temp.get(Calendar.YEAR);

		Calendar endCal = Calendar.getInstance();
		Calendar startCal = Calendar.getInstance();
		
		while (loopYear <= maxYear) {
			if (loopYear < maxYear) {
				maxMonth = 4;
			} else {
				// The loop bound uses <=, so the current quarter is included.
				maxMonth = Calendar.getInstance().get(Calendar.MONTH) / QUATER_FACTOR + 1;
			}
			for (; month <= maxMonth; ++month) {
				// The quarter number maps to its last month's 0-based index: quarter 2 gives 5
				// (June), and the start is two months earlier at 3 (April).
				int currentMonth = month * QUATER_FACTOR - 1;
				endCal.set(temp.get(Calendar.YEAR), currentMonth, 1);
				endCal.set(Calendar.DATE, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
				startCal.set(temp.get(Calendar.YEAR), currentMonth - 2, 1);
				months.put(formatDate(startCal.getTime()) + " To " + formatDate(endCal.getTime()), formatDate(startCal.getTime()) + " To " + formatDate(endCal.getTime()));
			}
			
			++loopYear;
			temp.set(Calendar.YEAR, loopYear);
			
			month = 0;
		}
		return months;
	}

	/**
	 * Returns month-end strings in the start date's year. For example, a start in March (index 2)
	 * with maxMonth 5 gives the ends of March through June, indices 2 to 5. An index of 12 or more
	 * rolls into the next year through lenient Calendar handling.
	 */
	public static List getMonths(Date startDate, int maxMonth) {
		List months = new ArrayList();
		Calendar temp = Calendar.getInstance();
		temp.clear();
		temp.setTime(startDate);
		int month = temp.get(Calendar.MONTH) / MONTH_FACTOR + 1;
		int currentMonth = month;
		// the condition checks the month index computed in the previous pass
		while (currentMonth < maxMonth) {
			currentMonth = month * MONTH_FACTOR - 1;
			Calendar cal = Calendar.getInstance();
			cal.set(temp.get(Calendar.YEAR), currentMonth, 1);
			cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			months.add(formatDate(cal.getTime()));
			++month;
		}
		return months;
	}
	
	/**
	 * Precedence is the configured "reportingstartdate" parsed with DATE_FORMAT, then the
	 * project's start date, then the current time. A null parse result or null project date also
	 * falls back to now, so the result is never null.
	 */
	public static Date getProjectStartDate() {
		BaseServiceImpl baseServiceImpl = new BaseServiceImpl();
		ArraProject project = null;
		Date date = null;
		String reportingStartDate = GenericConfigurationManager.getInstance().getProperty("SGIG","reportingstartdate");
		if (!StringUtils.isNull(reportingStartDate)) {
			date = DateUtils.getDate(reportingStartDate, DATE_FORMAT);
		} else {
			project = baseServiceImpl.getProject();
			if (!StringUtils.isNull(project)) {
				date = project.getProjectStartDate();
			} else {
				date = new Date();
			}
		}
		if (date == null) {
			date = new Date();
		}
		return date;
	}
	
	/**
	 * Blank ids are rejected before any lookup. The check is indexOf on the ';'-joined group
	 * names, so any group name containing the configured recipients name counts.
	 */
	public static boolean isPrimeRecipient(String loginId){
		if(loginId == null || loginId.trim().length() == 0)
			return false;
		String strUserGroupName = ArraUtils.getUserGroupName(loginId);
		if(strUserGroupName != null && strUserGroupName.indexOf(ArraUtils.getPropertyValue("recipientsGroup"))>= 0)
			return true;
		return false;
	}
	
	public static Group getGroup(String groupName){
		if(!StringUtils.isNull(groupName)){
			Group group = new Group();
			Collection criterias = new ArrayList();
			criterias.add(Restrictions.eq("name",groupName));
			List groupList = group.retrieve(criterias);
			if(groupList != null && groupList.size() > 0){
				return (Group)groupList.get(0);
			}
		}
		return null;
	}
	
	/**
	 * The id is matched against groupId, so this lists a group's membership rows. The retrieve
	 * result is returned as is, and a null id returns null.
	 */
	public static List getUserGroup(Long id){
		if(id != null){
			UserGroup userGroup = new UserGroup();
			Collection criterias = new ArrayList();
			criterias.add(Restrictions.eq("groupId",id));
			return  userGroup.retrieve(criterias);
		}
		return null;
	}

	/**
	 * Keys are Fridays from the next Friday (the date itself when it is a Friday) to year end;
	 * each value spans the previous Friday to that Friday.
	 */
	public static Map<String, String> getNextFridayList(Date date) {
		Map<String, String> weeks = new HashMap<String, String>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		
		// DAY_OF_WEEK runs Sunday = 1 to Saturday = 7, so the gap is 5 down to 0 for Sunday to
		// Friday and -1 only for Saturday.
		int diff = Calendar.FRIDAY - day;
		if (diff == -1) {
			// Saturday: the next friday is six days ahead
			diff = 6;
		}
		// Store the year to have just the list of fridays for this year.
		int year = cal.get(Calendar.YEAR);
		cal.add(Calendar.DATE, diff);
		int fridayYear = cal.get(Calendar.YEAR);
		
		// A late-December date whose next Friday falls in January yields an empty map.
		if (fridayYear != year) {
			// list of fridays is generated only till the end of this year.
			return weeks;
		} else {
			Calendar tempCal = Calendar.getInstance();
			Calendar tempCal1 = Calendar.getInstance();
			while (fridayYear == year) {
				tempCal.setTime(cal.getTime());
				tempCal1.setTime(cal.getTime());
				tempCal1.add(Calendar.DATE, -7);
				weeks.put(formatDate(tempCal.getTime()), formatDate(tempCal1.getTime()) + " To " + formatDate(tempCal.getTime()));
				cal.add(Calendar.DATE, 7);
				fridayYear = cal.get(Calendar.YEAR);
			}
		}
		return weeks;
	}
	
	/**
	 * WEEKLY gives the next Friday, or today when today is a Friday. MONTHLY gives the last day of
	 * the month monthsToAdd months from now, and Calendar rolls the year over when needed.
	 * QUARTERLY gives the last day of the current quarter. Any other cycle returns null.
	 */
	private static String getDateForReportCycle(String reportCycle, int monthsToAdd) {
		Calendar cal = Calendar.getInstance();
		if ("WEEKLY".equalsIgnoreCase(reportCycle)) {
			int diff = Calendar.FRIDAY - cal.get(Calendar.DAY_OF_WEEK);
			if (diff == -1) {
				diff = 6;
			}
			cal.add(Calendar.DATE, diff);
			return formatDate(cal.getTime());
		} else if ("MONTHLY".equalsIgnoreCase(reportCycle)) {
			// add keeps the day within the shorter month's length before the day is moved to the
			// last one, e.g. monthsToAdd 0 gives this month's end and 1 gives next month's end.
			cal.add(Calendar.MONTH, monthsToAdd);
			cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			return formatDate(cal.getTime());
		} else if ("QUARTERLY".equalsIgnoreCase(reportCycle)){
			// Moves to the quarter's last month, e.g. May (4): 4 % 3 = 1, so one month is added to
			// reach June.
			cal.add(Calendar.MONTH, 2 - cal.get(Calendar.MONTH) % QUATER_FACTOR);
			cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			return formatDate(cal.getTime());
		}
		return null;
	}
	
	/**
	 * A new formatter per call keeps one SimpleDateFormat from being shared between threads.
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat(DATE_FORMAT).format(date);
	}
	
	/**
	 * Get All OrganizationWBSMapping records for input organization id
	 * @param organizationId
	 * @return
	 */
	public static List<OrganizationWBSMapping> getOrganizationWbs(Long organizationId) {
		OrganizationWBSMapping mapping = new OrganizationWBSMapping();
		Collection criterias = new ArrayList();
		criterias.add(Restrictions.eq("organizationId",organizationId));
		List organizationList = mapping.retrieve(criterias);
		if(organizationList != null && organizationList.size() > 0) {
			return organizationList;
		}
		return null;
	}

	/**
	 * Get All OrganizationActCodeMapping records for input organization id
	 * @param organizationId
	 * @return
	 */
	public static List<OrganizationActCodeMapping> getOrganizationActivity(Long organizationId) {
		OrganizationActCodeMapping mapping = new OrganizationActCodeMapping();
		Collection criterias = new ArrayList();
		criterias.add(Restrictions.eq("organizationId",organizationId));
		List organizationList = mapping.retrieve(criterias);
		if(organizationList != null && organizationList.size() > 0) {
			return organizationList;
		}
		return null;
	}
	
	/**
	 * Get all OrganizationActCodeMapping records
	 * @return
	 */
	public static List<OrganizationActCodeMapping> getAllOrganizationActivities() {
		OrganizationActCodeMapping mapping = new OrganizationActCodeMapping();
		List organizationList = mapping.retrieve();
		if(organizationList != null && organizationList.size() > 0) {
			return organizationList;
		}
		return null;
	}
}
