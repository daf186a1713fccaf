/*
 * Implements every IProjectManagement method so that nothing happens: each query returns null, and
 * each create or update method has an empty body. The class is not abstract, so it can be
 * instantiated directly. A subclass needs to override only the operations it supports and inherits
 * these defaults for the rest. No method reads its arguments, keeps state or throws, even where
 * EHRuntimeException is declared, so calls may come in any order.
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

public class BaseProjectManagementImpl implements IProjectManagement {

    /**
     * Returns null rather than an empty list, so a caller that iterates the result must check for
     * null first.
     */
    public List getProjectNames() {
        return null;
    }

    public List getProjectResources(String _projectName) {
        return null;
    }

    public List getProjectRisks(String _projectName) {
        return null;
    }

    /**
     * Ignores both the Object and the name; a subclass has to override this for a create to have
     * any effect.
     */
    public void createProject(Object _projectObj, String _projectName) {
    }

    public void updateExistingProject(Object _projectObj, String _projectName) {
    }

    public List getEPS() {
        return null;
    }

    public List getWBS() {
        return null;
    }

    /**
     * Returns a null array, so reading its length without a check throws NullPointerException.
     */
    public String[] getImportOptions() {
        return null;
    }

    public void updateAPIBusinessObjects(Object _projectObj, String _projectName) {
    }

    public void updateBusinessObjects(Object _projectObj, String _projectName) {
    }

    public void createOrUpdateActivites(String _projectName, List _activities) {
    }

    public void createOrUpdateWBS(String _projectName, List _activities) {
    }

    public List getProjectDataForReport(String _projectName) {
        return null;
    }

    /**
     * Returns null for any connection list, including an empty or null one.
     */
    public Map processProjectManagement(List<String> _pmConnections) {
        return null;
    }

    public Schedule getTaskChartData(String _projectName) {
        return null;
    }

    /**
     * Declares EHRuntimeException to match the interface but never throws it; overrides may throw
     * it because the interface signature allows it.
     */
    public Map<String, String> updateProjectManagementData(String _pmConnection, Map<String, List<ArraActivity>> request) throws EHRuntimeException {
        return null;
    }

    public ArraProject getProjectDetails(String _pmConnection) throws EHRuntimeException {
        return null;
    }

    public List<ArraActivity> getActivitiesByWbs(String _pmConnection) throws EHRuntimeException {
        return null;
    }

    public List<ArraActivity> getActivitiesByProjectName(String _pmConnection) throws EHRuntimeException {
        return null;
    }

    public List<ArraRisk> getArraRisksByProjectName(String _pmConnection) throws EHRuntimeException {
        return null;
    }

    public List<ArraWbs> getArraWBSByProjectName(String _pmConnection) throws EHRuntimeException {
        return null;
    }

    /**
     * The two getActivitiesByWBSObjectIdDate overloads differ only by the List of periods in the
     * middle; overriding one leaves the other still returning null.
     */
    public List<ArraActivity> getActivitiesByWBSObjectIdDate(String wbsObjectId, String date) throws EHRuntimeException {
        return null;
    }

    public List<ArraActivity> getActivitiesByWBSObjectIdDate(String wbsObjectId, List financialPeriod, String date) throws EHRuntimeException {
        return null;
    }

    public List<ArraProjectNote> getArraProjectNoteByProjectName(String projectName) throws EHRuntimeException {
        return null;
    }

    public List<ArraActivityNote> getArraActivityNoteByProjectName(String projectName) throws EHRuntimeException {
        return null;
    }

    public List<ArraRisk> getArraRisksByWbsName(String projectName, String wbsName) throws EHRuntimeException {
        return null;
    }

    public List<ArraRisk> getArraRisksByWbsCode(String projectName, String wbsCode) throws EHRuntimeException {
        return null;
    }

    public List<ArraRiskType> getRiskTypes() throws EHRuntimeException {
        return null;
    }

    /**
     * Empty body: the risks list, project name and code are neither read nor stored.
     */
    public void createOrUpdateArraRiks(List<ArraRisk> arraRisks, String projectName, String wbsCode) throws EHRuntimeException {

    }

    public List<ArraResource> getResources() throws EHRuntimeException {

        return null;
    }

    public List<ArraActivity> getActivitiesResourceByWBSObjectIdDate(List<OrganizationWBSMapping> wbsObjId, String date) throws EHRuntimeException {

        return null;
    }

    /**
     * The nested request map is not read, and the returned status map is null rather than empty.
     */
    public Map<String, String> updateActivityAndResourcesAssgnmnt(String projectName, Map<String, Map<String, List<ArraActivity>>> taskList) throws EHRuntimeException {

        return null;
    }

    /**
     * Like getRiskStatus below, returns a null array rather than an empty one.
     */
    public String[] getRiskPriority() throws EHRuntimeException {
        return null;
    }

    public String[] getRiskStatus() throws EHRuntimeException {

        return null;
    }

    public List<ArraObs> getResponsibleManagers() throws EHRuntimeException {

        return null;
    }

    public List<ArraRisk> getArraRisksByOrgList(String projectName, List<OrganizationWBSMapping> orgWbsList) throws EHRuntimeException {
        return null;
    }

    public List<ArraActivityCode> getGlobalArraActivityCodes(String projectName) throws EHRuntimeException {
        return null;
    }

    /**
     * Ignores every argument, including the fromResource flag, and returns null.
     */
    public List<ArraActivity> getActivitiesResourceByParticipantCode(String projectName, List<OrganizationActCodeMapping> orgActCdLst, String date, boolean fromResource) throws EHRuntimeException {
        return null;
    }

    public List<ArraActivity> getActivitiesByParticipantCode(String projectName, List<OrganizationActCodeMapping> orgActCdLst) throws EHRuntimeException {
        return null;
    }

    public List<ArraJobReport> getJobsReport(String projectName, List<ArraActivity> arraActivities, boolean delRelease) throws EHRuntimeException {
        return null;
    }

    public List<ArraPvmsReport> getPVMSReport(String projectName, List<ArraActivity> arraActivities, String date) throws EHRuntimeException {
        return null;
    }

    public List<ArraActivity> getMilestoneResourceByParticipantCode(String projectName, List<OrganizationActCodeMapping> orgActCdLst, String date, boolean delRelease) throws EHRuntimeException {
        return null;
    }

    /**
     * Returns null rather than an empty map, so calling get on the result without a check throws
     * NullPointerException.
     */
    public Map<Integer, String> getResourceCodeNames(String projectName) throws EHRuntimeException {
        return null;
    }

    public Map<String, String> getActivitiNamesByProjectName(String projectName) throws EHRuntimeException {
        return null;
    }
}
