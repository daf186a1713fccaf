/*
 * Stand-in for the project-management scheduling server that the real IProjectManagement
 * implementation talks to; that server is not available here. It keeps one small project, read
 * once from standin-project.json on the class path, in memory: changes made through it (posted
 * actuals, risks) last for the life of the process. Every answer is worked out from the arguments
 * and that project.
 */
package com.dalrario.arra.integration.standin;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.util.DateUtils;
import com.dalrario.arra.db.models.OrganizationActCodeMapping;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.integration.BaseProjectManagementImpl;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraActivityCode;
import com.dalrario.arra.integration.vo.ArraJobReport;
import com.dalrario.arra.integration.vo.ArraObs;
import com.dalrario.arra.integration.vo.ArraProject;
import com.dalrario.arra.integration.vo.ArraPvmsReport;
import com.dalrario.arra.integration.vo.ArraResource;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.integration.vo.ArraRiskType;
import com.dalrario.arra.integration.vo.ArraWbs;
import com.dalrario.arra.utils.ArraUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers the IProjectManagement queries from one static Project, which project() reads from the
 * JSON resource on first use and which every later call shares. The resource, activity and WBS
 * lookups scan their lists in order and take the first match. The activity queries filter with
 * Predicates and convert through toArraActivities, giving one row per resource assignment, or one
 * for an activity that has none. createOrUpdateArraRiks and updateActivityAndResourcesAssgnmnt
 * change that shared project in place. getJobsReport and getPVMSReport price reported hours at
 * each resource's rate and leave the project unchanged. Several queries give an empty result for a
 * project name other than the loaded one.
 */
public class ScheduleServerStandIn extends BaseProjectManagementImpl {

	/** A resource assignment of an activity. */
	public static class Assignment {
		public Integer resAssignObjId;
		public Integer resObjId;
		public Double budgetUnits;
		public Double actualUnits;
		public Date actualStart;
		public Date actualFinish;
		public Double remainingDuration;
	}

	/** An activity, or a milestone when milestone is set. */
	public static class Activity {
		public String activityId;
		public String activityName;
		public String wbsCode;
		public String participantCode;
		public boolean milestone;
		public boolean completed;
		public Date plannedStart;
		public Date plannedFinish;
		public Date actualStart;
		public Date actualFinish;
		public List<Assignment> assignments = new ArrayList<Assignment>();
	}

	/** A resource with its job category and hourly rate. */
	public static class Resource {
		public Integer resourceObjId;
		public String resourceId;
		public String resourceName;
		public String jobCategory;
		public Double rate;
	}

	/** The share of a job category's hours that the grant funds, in percent. */
	public static class JobCategory {
		public String name;
		public String percentFunded;
	}

	/** The project, as the data file holds it. */
	public static class Project {
		public String projectName;
		public String projectObjectId;
		public Date projectStartDate;
		public String activityCodeType;
		public String resourceCodeType;
		public List<ArraWbs> wbs = new ArrayList<ArraWbs>();
		public List<ArraActivityCode> activityCodes = new ArrayList<ArraActivityCode>();
		public List<Resource> resources = new ArrayList<Resource>();
		public List<JobCategory> jobCategories = new ArrayList<JobCategory>();
		public List<Activity> activities = new ArrayList<Activity>();
		public List<ArraRisk> risks = new ArrayList<ArraRisk>();
		public List<ArraRiskType> riskTypes = new ArrayList<ArraRiskType>();
		public String[] riskStatus;
		public String[] riskPriority;
		public List<ArraObs> managers = new ArrayList<ArraObs>();
	}

	private static Project project;

	private static synchronized Project project() {
		if (project == null) {
			ObjectMapper mapper = new ObjectMapper();
			mapper.setDateFormat(new SimpleDateFormat(ArraUtils.DATE_FORMAT));
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			mapper.setVisibility(mapper.getSerializationConfig().getDefaultVisibilityChecker()
					.withFieldVisibility(JsonAutoDetect.Visibility.PUBLIC_ONLY));
			try (InputStream in = ScheduleServerStandIn.class.getResourceAsStream("/standin-project.json")) {
				project = mapper.readValue(in, Project.class);
			} catch (IOException e) {
				throw new EHRuntimeException(e);
			}
		}
		return project;
	}

	private static boolean isProject(String projectName) {
		return project().projectName.equals(projectName);
	}

	private static Date cycleDate(String date) {
		return date == null ? null : DateUtils.getDate(date, ArraUtils.DATE_FORMAT);
	}

	private static String format(Date date) {
		return date == null ? null : ArraUtils.formatDate(date);
	}

	private static Resource resource(Integer resObjId) {
		for (Resource resource : project().resources) {
			if (resource.resourceObjId.equals(resObjId)) {
				return resource;
			}
		}
		return null;
	}

	private static Activity activity(String activityId) {
		for (Activity activity : project().activities) {
			if (activity.activityId.equals(activityId)) {
				return activity;
			}
		}
		return null;
	}

	private static String wbsName(String wbsCode) {
		for (ArraWbs wbs : project().wbs) {
			if (wbs.getWbsCode().equals(wbsCode)) {
				return wbs.getWbsName();
			}
		}
		return null;
	}

	/** One ArraActivity per resource assignment, or one for an activity without any. */
	private static List<ArraActivity> toArraActivities(List<Activity> activities) {
		List<ArraActivity> result = new ArrayList<ArraActivity>();
		for (Activity activity : activities) {
			if (activity.assignments.isEmpty()) {
				ArraActivity arraActivity = toArraActivity(activity);
				arraActivity.setResActualStartDt(activity.actualStart);
				arraActivity.setResActualFinishDt(activity.actualFinish);
				result.add(arraActivity);
			}
			for (Assignment assignment : activity.assignments) {
				ArraActivity arraActivity = toArraActivity(activity);
				Resource resource = resource(assignment.resObjId);
				arraActivity.setResObjId(assignment.resObjId);
				arraActivity.setResAssignObjId(assignment.resAssignObjId);
				arraActivity.setResName(resource == null ? null : resource.resourceName);
				arraActivity.setResBudgetUnits(assignment.budgetUnits);
				arraActivity.setResActualUnits(assignment.actualUnits);
				arraActivity.setResActualStartDt(assignment.actualStart);
				arraActivity.setResActualFinishDt(assignment.actualFinish);
				arraActivity.setResRemainingDuration(assignment.remainingDuration);
				result.add(arraActivity);
			}
		}
		return result;
	}

	private static ArraActivity toArraActivity(Activity activity) {
		ArraActivity arraActivity = new ArraActivity();
		arraActivity.setActivityId(activity.activityId);
		arraActivity.setActivityName(activity.activityName);
		arraActivity.setWbsCode(activity.wbsCode);
		arraActivity.setWbsName(wbsName(activity.wbsCode));
		arraActivity.setStatus(activity.completed);
		arraActivity.setResPlannedStartDt(activity.plannedStart);
		arraActivity.setResPlannedFinishDt(activity.plannedFinish);
		arraActivity.setPlannedStartDate(format(activity.plannedStart));
		arraActivity.setPlannedFinishDate(format(activity.plannedFinish));
		arraActivity.setActualStartDate(format(activity.actualStart));
		arraActivity.setActualFinishDate(format(activity.actualFinish));
		return arraActivity;
	}

	private static List<Activity> activities(Predicate<Activity> filter) {
		return project().activities.stream().filter(filter).collect(Collectors.toList());
	}

	private static Set<String> wbsCodes(List<?> mappings) {
		Set<String> codes = new HashSet<String>();
		if (mappings != null) {
			for (Object mapping : mappings) {
				codes.add(((OrganizationWBSMapping) mapping).getWbsCode());
			}
		}
		return codes;
	}

	private static Set<String> participantCodes(List<OrganizationActCodeMapping> mappings) {
		Set<String> codes = new HashSet<String>();
		if (mappings != null) {
			for (OrganizationActCodeMapping mapping : mappings) {
				codes.add(mapping.getActivityCode());
			}
		}
		return codes;
	}

	/**
	 * Activities (not milestones) planned to start by the cycle date; unless fromResource is set,
	 * only those not yet completed.
	 */
	private static Predicate<Activity> openByCycle(String date, boolean fromResource) {
		Date cycle = cycleDate(date);
		return a -> !a.milestone && (cycle == null || !a.plannedStart.after(cycle)) && (fromResource || !a.completed);
	}

	@Override
	public List getProjectNames() {
		List<String> names = new ArrayList<String>();
		names.add(project().projectName);
		return names;
	}

	@Override
	public ArraProject getProjectDetails(String projectName) {
		if (!isProject(projectName)) {
			return null;
		}
		ArraProject details = new ArraProject();
		details.setProjectName(project().projectName);
		details.setProjectObjectId(project().projectObjectId);
		details.setProjectStartDate(project().projectStartDate);
		details.setWbsList(new ArrayList<ArraWbs>(project().wbs));
		details.setRiskList(new ArrayList<ArraRisk>(project().risks));
		return details;
	}

	@Override
	public List<ArraWbs> getArraWBSByProjectName(String projectName) {
		return isProject(projectName) ? new ArrayList<ArraWbs>(project().wbs) : new ArrayList<ArraWbs>();
	}

	@Override
	public List<ArraActivityCode> getGlobalArraActivityCodes(String codeType) {
		return project().activityCodeType.equals(codeType) ? new ArrayList<ArraActivityCode>(project().activityCodes)
				: new ArrayList<ArraActivityCode>();
	}

	@Override
	public List<ArraActivity> getActivitiesByProjectName(String projectName) {
		return isProject(projectName) ? toArraActivities(project().activities) : new ArrayList<ArraActivity>();
	}

	/** Every activity of the WBS that the mappings in the list name; the other arguments are not used. */
	@Override
	public List<ArraActivity> getActivitiesByWBSObjectIdDate(String projectName, List wbsMappings, String date) {
		Set<String> codes = wbsCodes(wbsMappings);
		return toArraActivities(activities(a -> codes.contains(a.wbsCode)));
	}

	@Override
	public List<ArraActivity> getActivitiesResourceByWBSObjectIdDate(List<OrganizationWBSMapping> wbsMappings, String date) {
		Set<String> codes = wbsCodes(wbsMappings);
		return toArraActivities(activities(openByCycle(date, false).and(a -> codes.contains(a.wbsCode))));
	}

	@Override
	public List<ArraActivity> getActivitiesByParticipantCode(String projectName, List<OrganizationActCodeMapping> codeMappings) {
		Set<String> codes = participantCodes(codeMappings);
		return isProject(projectName) ? toArraActivities(activities(a -> codes.contains(a.participantCode)))
				: new ArrayList<ArraActivity>();
	}

	@Override
	public List<ArraActivity> getActivitiesResourceByParticipantCode(String projectName,
			List<OrganizationActCodeMapping> codeMappings, String date, boolean fromResource) {
		Set<String> codes = participantCodes(codeMappings);
		if (!isProject(projectName)) {
			return new ArrayList<ArraActivity>();
		}
		return toArraActivities(activities(openByCycle(date, fromResource).and(a -> codes.contains(a.participantCode))));
	}

	/** Milestones due by the cycle date; unless fromResource is set, only those not yet reached. */
	@Override
	public List<ArraActivity> getMilestoneResourceByParticipantCode(String projectName,
			List<OrganizationActCodeMapping> codeMappings, String date, boolean fromResource) {
		Set<String> codes = participantCodes(codeMappings);
		Date cycle = cycleDate(date);
		if (!isProject(projectName)) {
			return new ArrayList<ArraActivity>();
		}
		return toArraActivities(activities(a -> a.milestone && codes.contains(a.participantCode)
				&& (cycle == null || !a.plannedFinish.after(cycle)) && (fromResource || !a.completed)));
	}

	@Override
	public Map<String, String> getActivitiNamesByProjectName(String projectName) {
		Map<String, String> names = new LinkedHashMap<String, String>();
		if (isProject(projectName)) {
			for (Activity activity : project().activities) {
				names.put(activity.activityId, activity.activityName);
			}
		}
		return names;
	}

	@Override
	public Map<Integer, String> getResourceCodeNames(String codeType) {
		Map<Integer, String> names = new LinkedHashMap<Integer, String>();
		if (project().resourceCodeType.equals(codeType)) {
			for (Resource resource : project().resources) {
				names.put(resource.resourceObjId, resource.resourceName);
			}
		}
		return names;
	}

	@Override
	public List<ArraResource> getResources() {
		List<ArraResource> resources = new ArrayList<ArraResource>();
		for (Resource resource : project().resources) {
			ArraResource arraResource = new ArraResource();
			arraResource.setResourceObjId(resource.resourceObjId);
			arraResource.setResourceId(resource.resourceId);
			arraResource.setResourceName(resource.resourceName);
			resources.add(arraResource);
		}
		return resources;
	}

	@Override
	public List<ArraRiskType> getRiskTypes() {
		return new ArrayList<ArraRiskType>(project().riskTypes);
	}

	@Override
	public String[] getRiskStatus() {
		return project().riskStatus.clone();
	}

	@Override
	public String[] getRiskPriority() {
		return project().riskPriority.clone();
	}

	@Override
	public List<ArraObs> getResponsibleManagers() {
		return new ArrayList<ArraObs>(project().managers);
	}

	@Override
	public List<ArraRisk> getArraRisksByProjectName(String projectName) {
		return isProject(projectName) ? new ArrayList<ArraRisk>(project().risks) : new ArrayList<ArraRisk>();
	}

	@Override
	public List<ArraRisk> getArraRisksByWbsCode(String projectName, String wbsCode) {
		return getArraRisksByProjectName(projectName).stream().filter(r -> r.getWbsCode().equals(wbsCode))
				.collect(Collectors.toList());
	}

	@Override
	public List<ArraRisk> getArraRisksByOrgList(String projectName, List<OrganizationWBSMapping> orgWbsList) {
		Set<String> codes = wbsCodes(orgWbsList);
		return getArraRisksByProjectName(projectName).stream().filter(r -> codes.contains(r.getWbsCode()))
				.collect(Collectors.toList());
	}

	/**
	 * A risk with a known identifier replaces the stored one; any other is added under the given WBS
	 * with the next free identifier.
	 */
	@Override
	public synchronized void createOrUpdateArraRiks(List<ArraRisk> arraRisks, String projectName, String wbsCode) {
		if (!isProject(projectName)) {
			throw new EHRuntimeException("Unknown project " + projectName);
		}
		List<ArraRisk> stored = project().risks;
		for (ArraRisk risk : arraRisks) {
			if (risk.getWbsCode() == null) {
				risk.setWbsCode(wbsCode);
			}
			risk.setProjectId(project().projectObjectId);
			risk.setWbsName(wbsName(risk.getWbsCode()));
			int index = -1;
			for (int i = 0; i < stored.size(); i++) {
				if (stored.get(i).getRiskIdentifier().equals(risk.getRiskIdentifier())) {
					index = i;
				}
			}
			if (index >= 0) {
				stored.set(index, risk);
			} else {
				risk.setRiskIdentifier("R-" + (stored.size() + 1));
				stored.add(risk);
			}
		}
	}

	/**
	 * Hours and cost of the reported activities, grouped by organisation and job category. Project
	 * managers' hours count only when delRelease is set.
	 */
	@Override
	public List<ArraJobReport> getJobsReport(String projectName, List<ArraActivity> arraActivities, boolean delRelease) {
		Map<String, ArraJobReport> groups = new LinkedHashMap<String, ArraJobReport>();
		for (ArraActivity reported : arraActivities) {
			Resource resource = resource(reported.getResObjId());
			if (resource == null || (!delRelease && "Manager".equals(resource.jobCategory))) {
				continue;
			}
			String key = reported.getPartcipantName() + "|" + resource.jobCategory;
			ArraJobReport report = groups.get(key);
			if (report == null) {
				report = new ArraJobReport();
				report.setOrgName(reported.getPartcipantName());
				report.setJobCategory(resource.jobCategory);
				report.setGroupColumn(reported.getPartcipantName());
				report.setPercentFundedByArra(percentFunded(resource.jobCategory));
				report.setTotalPlannedHours(0d);
				report.setTotalActualHours(0d);
				report.setTotalCost(0d);
				groups.put(key, report);
			}
			double hours = reported.getResReportingUnits() == null ? 0 : reported.getResReportingUnits();
			Assignment assignment = assignment(activity(reported.getActivityId()), reported);
			report.setTotalPlannedHours(report.getTotalPlannedHours()
					+ (assignment == null || assignment.budgetUnits == null ? 0 : assignment.budgetUnits));
			report.setTotalActualHours(report.getTotalActualHours() + hours);
			report.setTotalCost(report.getTotalCost() + hours * resource.rate);
		}
		return new ArrayList<ArraJobReport>(groups.values());
	}

	private static String percentFunded(String jobCategory) {
		for (JobCategory category : project().jobCategories) {
			if (category.name.equals(jobCategory)) {
				return category.percentFunded;
			}
		}
		return null;
	}

	private static Assignment assignment(Activity activity, ArraActivity reported) {
		if (activity != null) {
			for (Assignment assignment : activity.assignments) {
				if (assignment.resAssignObjId.equals(reported.getResAssignObjId())
						|| (reported.getResAssignObjId() == null && assignment.resObjId.equals(reported.getResObjId()))) {
					return assignment;
				}
			}
		}
		return null;
	}

	/**
	 * Earned-value figures per task, from the reported hours of the activities at their resources'
	 * rates: ACWP is this cycle's cost, the cumulative expenditure that of every cycle up to it, BAC
	 * the budgeted cost, BCWS the part of it planned by the cycle date, BCWP the part earned by the
	 * hours reported, ETC what remains of the budget.
	 */
	@Override
	public List<ArraPvmsReport> getPVMSReport(String projectName, List<ArraActivity> activities, String date) {
		Date cycle = cycleDate(date);
		Map<String, ArraPvmsReport> tasks = new LinkedHashMap<String, ArraPvmsReport>();
		Map<String, Double> reportedHours = new LinkedHashMap<String, Double>();
		Map<String, Date> firstStart = new LinkedHashMap<String, Date>();
		Map<String, Date> lastFinish = new LinkedHashMap<String, Date>();
		for (ArraActivity reported : activities) {
			Activity activity = activity(reported.getActivityId());
			Resource resource = resource(reported.getResObjId());
			if (activity == null || resource == null) {
				continue;
			}
			ArraPvmsReport task = tasks.get(activity.activityId);
			if (task == null) {
				task = new ArraPvmsReport();
				task.setTaskId(activity.activityId);
				task.setTaskName(activity.activityName);
				task.setWbsItemNumber(activity.wbsCode);
				task.setActCostWrkPerformed(0d);
				task.setCumulativeExp(0d);
				tasks.put(activity.activityId, task);
			}
			double hours = reported.getResReportingUnits() == null ? 0 : reported.getResReportingUnits();
			double cost = hours * resource.rate;
			task.setCumulativeExp(task.getCumulativeExp() + cost);
			if (date == null || date.equals(reported.getReportingCycleDate())) {
				task.setActCostWrkPerformed(task.getActCostWrkPerformed() + cost);
			}
			reportedHours.merge(activity.activityId + "|" + reported.getResObjId(), hours, Double::sum);
			if (reported.getResActualStartDt() != null) {
				firstStart.merge(activity.activityId, reported.getResActualStartDt(), (a, b) -> a.before(b) ? a : b);
			}
			if (reported.getResActualFinishDt() != null) {
				lastFinish.merge(activity.activityId, reported.getResActualFinishDt(), (a, b) -> a.after(b) ? a : b);
			}
		}
		for (ArraPvmsReport task : tasks.values()) {
			Activity activity = activity(task.getTaskId());
			double budget = 0;
			double earned = 0;
			for (Assignment assignment : activity.assignments) {
				double rate = resource(assignment.resObjId).rate;
				double budgetHours = assignment.budgetUnits == null ? 0 : assignment.budgetUnits;
				double hours = reportedHours.getOrDefault(activity.activityId + "|" + assignment.resObjId, 0d);
				budget += budgetHours * rate;
				earned += Math.min(hours, budgetHours) * rate;
			}
			task.setBudgCompletion(budget);
			task.setBudgCostWrkScheduled(budget * plannedShare(activity, cycle));
			task.setBudgCostWrkPerformed(earned);
			task.setEstimateComplete(budget - earned);
			task.setActualStartDate(format(firstStart.get(task.getTaskId())));
			task.setActualEndDate(format(lastFinish.get(task.getTaskId())));
		}
		return new ArrayList<ArraPvmsReport>(tasks.values());
	}

	/** The share of the activity's planned duration that lies before the cycle date, from 0 to 1. */
	private static double plannedShare(Activity activity, Date cycle) {
		if (cycle == null || !cycle.before(activity.plannedFinish)) {
			return 1;
		}
		if (!cycle.after(activity.plannedStart)) {
			return 0;
		}
		return (double) (cycle.getTime() - activity.plannedStart.getTime())
				/ (activity.plannedFinish.getTime() - activity.plannedStart.getTime());
	}

	/**
	 * Applies the posted actuals of each reporting element to the project's activities. An element
	 * that names an activity the project does not hold is not applied, and gets one message, under
	 * its name, naming the unknown activities.
	 */
	@Override
	public synchronized Map<String, String> updateActivityAndResourcesAssgnmnt(String projectName,
			Map<String, Map<String, List<ArraActivity>>> resourceAssgnmnt) {
		Map<String, String> messages = new LinkedHashMap<String, String>();
		for (Map.Entry<String, Map<String, List<ArraActivity>>> element : resourceAssgnmnt.entrySet()) {
			List<String> unknown = new ArrayList<String>();
			for (String activityId : element.getValue().keySet()) {
				if (!isProject(projectName) || activity(activityId) == null) {
					unknown.add(activityId);
				}
			}
			if (!unknown.isEmpty()) {
				messages.put(element.getKey(), element.getKey() + ": activities " + unknown + " are not in project "
						+ projectName);
				continue;
			}
			for (Map.Entry<String, List<ArraActivity>> posted : element.getValue().entrySet()) {
				Activity activity = activity(posted.getKey());
				for (ArraActivity actual : posted.getValue()) {
					apply(activity, actual);
				}
			}
		}
		return messages;
	}

	private static void apply(Activity activity, ArraActivity actual) {
		activity.completed = actual.getStatus();
		Assignment assignment = actual.getResObjId() == null ? null : assignment(activity, actual);
		if (assignment == null) {
			if (actual.getResActualStartDt() != null) {
				activity.actualStart = actual.getResActualStartDt();
			}
			if (actual.getResActualFinishDt() != null) {
				activity.actualFinish = actual.getResActualFinishDt();
			}
			return;
		}
		if (actual.getResActualUnits() != null) {
			assignment.actualUnits = actual.getIsPercentage() && assignment.budgetUnits != null
					? assignment.budgetUnits * actual.getResActualUnits() / 100 : actual.getResActualUnits();
		}
		if (actual.getResActualStartDt() != null) {
			assignment.actualStart = actual.getResActualStartDt();
		}
		if (actual.getResActualFinishDt() != null) {
			assignment.actualFinish = actual.getResActualFinishDt();
		}
		if (actual.getResRemainingDuration() != null) {
			assignment.remainingDuration = actual.getResRemainingDuration();
		}
	}
}
