/*
 * Declares the operations every project management implementation must supply. They include
 * queries that return lists, maps, arrays or single value objects for projects, activities, WBS,
 * risks, resources and notes, plus create and update calls that return nothing or a
 * String-to-String map. ProjectManagementFactory passes a String to ReflectionUtils.getInstance
 * and casts the result to this type, so any object produced there must implement it or the cast
 * throws ClassCastException. BaseProjectManagementImpl is concrete and implements every method, so
 * a method added here must also be added there or it stops compiling.
 */
package com.dalrario.arra.integration;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.dalrario.arra.db.models.OrganizationActCodeMapping;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraActivityCode;
import com.dalrario.arra.integration.vo.ArraActivityNote;
import com.dalrario.arra.integration.vo.ArraJobReport;
import com.dalrario.arra.integration.vo.ArraObs;
import com.dalrario.arra.integration.vo.ArraProject;
import com.dalrario.arra.integration.vo.ArraProjectNote;
import com.dalrario.arra.integration.vo.ArraPvmsReport;
import com.dalrario.arra.integration.vo.ArraResource;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.integration.vo.ArraRiskType;
import com.dalrario.arra.integration.vo.ArraWbs;
import com.dalrario.arra.schema.models.taskchart.Schedule;

import java.util.List;
import java.util.Map;

public interface IProjectManagement {

    /**
     * Raw List: the signature fixes no element type, so callers must cast each element they read.
     */
    public List getProjectNames();

    public List getProjectRisks(String _projectName);

    public List getProjectResources(String _projectName);

    public List getEPS();

    public List getWBS();

    public String[] getImportOptions();

    /**
     * Takes the project as a plain Object, so each implementation decides which type it accepts,
     * and the compiler cannot check it.
     */
    public void createProject(Object _projectObj, String _projectName);

    public void updateExistingProject(Object _projectObj, String _projectName);

    public void updateBusinessObjects(Object _projectObj, String _projectName);

    public void updateAPIBusinessObjects(Object _projectObj, String _projectName);

    public void createOrUpdateActivites(String _projectName, List _activities);

    public void createOrUpdateWBS(String _projectName, List _activities);

    public List getProjectDataForReport(String _projectName);

    /**
     * Raw Map built from a list of connection Strings; the key and value types are not fixed by
     * this signature.
     */
    public Map processProjectManagement(List<String> _pmConnections);

    public Schedule getTaskChartData(String _pmConnection);

    /**
     * Takes activity lists grouped under String keys and returns a String-to-String map; what both
     * sets of keys hold is left to the implementation.
     */
    public Map<String, String> updateProjectManagementData(String pmConnection, Map<String, List<ArraActivity>> activities) throws EHRuntimeException;

    public ArraProject getProjectDetails(String _projectName) throws EHRuntimeException;

    public List<ArraActivity> getActivitiesByWbs(String _projectName) throws EHRuntimeException;

    public List<ArraActivity> getActivitiesByProjectName(String _projectName) throws EHRuntimeException;

    public List<ArraRisk> getArraRisksByProjectName(String _projectName) throws EHRuntimeException;

    public List<ArraWbs> getArraWBSByProjectName(String _projectName) throws EHRuntimeException;

    /**
     * Overloaded with the next method, which adds a List of periods between the id and the date;
     * callers select one by argument count.
     */
    public List<ArraActivity> getActivitiesByWBSObjectIdDate(String wbsObjectId, String date) throws EHRuntimeException;

    public List<ArraActivity> getActivitiesByWBSObjectIdDate(String wbsObjectId, List finPeriods, String date) throws EHRuntimeException;

    public List<ArraProjectNote> getArraProjectNoteByProjectName(String _projectName) throws EHRuntimeException;

    public List<ArraActivityNote> getArraActivityNoteByProjectName(String _projectName) throws EHRuntimeException;

    public List<ArraRisk> getArraRisksByWbsName(String projectName, String wbsName) throws EHRuntimeException;

    public List<ArraRisk> getArraRisksByWbsCode(String projectName, String wbsName) throws EHRuntimeException;

    public List<ArraRiskType> getRiskTypes() throws EHRuntimeException;

    /**
     * Returns nothing, so an implementation can report failure only through an exception.
     */
    public void createOrUpdateArraRiks(List<ArraRisk> arraRisks, String projectName, String wbsCode) throws EHRuntimeException;

    public List<ArraResource> getResources() throws EHRuntimeException;

    public String[] getRiskStatus() throws EHRuntimeException;

    public String[] getRiskPriority() throws EHRuntimeException;

    public List<ArraObs> getResponsibleManagers() throws EHRuntimeException;

    public List<ArraActivity> getActivitiesResourceByWBSObjectIdDate(List<OrganizationWBSMapping> wbsObjId, String date) throws EHRuntimeException;

    /**
     * The input nests two levels of String keys above each list of activities; the result is a
     * flat String-to-String map.
     */
    public Map<String, String> updateActivityAndResourcesAssgnmnt(String pmConnection, Map<String, Map<String, List<ArraActivity>>> resourceAssgnmnt) throws EHRuntimeException;

    public List<ArraRisk> getArraRisksByOrgList(String projectName, List<OrganizationWBSMapping> orgWbsList) throws EHRuntimeException;

    public List<ArraActivityCode> getGlobalArraActivityCodes(String projectName) throws EHRuntimeException;

    public List<ArraActivity> getActivitiesResourceByParticipantCode(String projectName, List<OrganizationActCodeMapping> orgActCdLst, String date, boolean fromResource) throws EHRuntimeException;

    public List<ArraActivity> getActivitiesByParticipantCode(String projectName, List<OrganizationActCodeMapping> orgActCdLst) throws EHRuntimeException;

    public List<ArraJobReport> getJobsReport(String projectName, List<ArraActivity> arraActivities, boolean delRelease) throws EHRuntimeException;

    public List<ArraPvmsReport> getPVMSReport(String projName, List<ArraActivity> activities, String date) throws EHRuntimeException;

    public List<ArraActivity> getMilestoneResourceByParticipantCode(String projName, List<OrganizationActCodeMapping> orgActCdLst, String date, boolean fromResource) throws EHRuntimeException;

    /**
     * Keys are Integer, so int lookups autobox, and Map.get returns null for a code with no entry.
     */
    public Map<Integer, String> getResourceCodeNames(String projName) throws EHRuntimeException;

    public Map<String, String> getActivitiNamesByProjectName(String projName) throws EHRuntimeException;
}
