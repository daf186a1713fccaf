/*
 * Wraps the project-management integration supplied by the base service. It turns WBS entries for
 * the project named by the "projectname" property, and global activity codes for the type named by
 * "activitycodetype", into id-to-name maps. It also pairs an organization's stored WBS mappings
 * with names and risks fetched from that integration. getAllWBS relies on getWBS for the names,
 * while the risk, status, priority, manager and resource lookups pass straight through to the
 * integration.
 */
package com.dalrario.arra.services;

import com.enterprisehorizons.util.SearchCriteria;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.integration.IProjectManagement;
import com.dalrario.arra.integration.vo.ArraActivityCode;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.integration.vo.ArraWbs;
import com.dalrario.arra.integration.vo.ArraWbsOrgRisks;
import com.dalrario.arra.utils.ArraUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProjectServicesImpl extends BaseServiceImpl {



    public ProjectServicesImpl() {
    }

    /**
     * Returns an empty map, never null, when the integration is unavailable or gives back a null
     * list. When two entries share a WBS id, the name seen last wins, because HashMap.put replaces
     * earlier values.
     */
    public Map<String, String> getWBS() {
        Map<String, String> wbsMap = new HashMap<String, String>();
        IProjectManagement projectManagement = getProjectManagement();
        if (!StringUtils.isNull(projectManagement)) {

            List<ArraWbs> listWbs = projectManagement.getArraWBSByProjectName(ArraUtils.getPropertyValue("projectname"));
            if (listWbs != null && listWbs.size() >= 0) {
                ArraWbs wbs = null;
                for (Iterator itr = listWbs.iterator(); itr.hasNext(); ) {
                    wbs = (ArraWbs) itr.next();
                    wbsMap.put(wbs.getWbsId(), wbs.getWbsName());
                }
            }
        }
        return wbsMap;
    }


    /**
     * Works the same way as getWBS, but the list is global activity codes filtered by the
     * configured code type. An empty map comes back when nothing is available.
     */
    public Map<String, String> getActivityCodes() {
        Map<String, String> actCodeMap = new HashMap<String, String>();
        IProjectManagement projectManagement = getProjectManagement();
        if (!StringUtils.isNull(projectManagement)) {

            List<ArraActivityCode> listeAct = projectManagement.getGlobalArraActivityCodes(ArraUtils.getPropertyValue("activitycodetype"));
            if (listeAct != null && listeAct.size() >= 0) {
                ArraActivityCode activityCode = null;
                for (Iterator itr = listeAct.iterator(); itr.hasNext(); ) {
                    activityCode = (ArraActivityCode) itr.next();
                    actCodeMap.put(activityCode.getActivityCodeId(), activityCode.getActivityCodeName());
                }
            }
        }
        return actCodeMap;
    }


    /**
     * Returns null when orgId is blank by StringUtils.isNull or the mapping search yields null.
     * Otherwise it builds one ArraWbsOrgRisks per mapping row, in search order, so an organization
     * with no mappings gets an empty list.
     */
    public List getAllWBS(String orgId) {
        List wbsModelList = null;
        List wbsOrgMap = null;
        if (!StringUtils.isNull(orgId)) {
            OrganizationWBSMapping mapping = new OrganizationWBSMapping();
            SearchCriteria sc = new SearchCriteria();
            sc.addCritirea("organizationId", SearchCriteria.EQUALS, orgId);
            wbsOrgMap = mapping.searchData(sc);
        }
        if (wbsOrgMap != null) {
            wbsModelList = new ArrayList();
            IProjectManagement projectManagement = getProjectManagement();
            Iterator itr = wbsOrgMap.iterator();
            OrganizationWBSMapping wbsMapData = null;
            String wbsData = null;
            // The full WBS map is loaded once before the loop, so each mapping row costs one map
            // lookup for its name. A mapped code missing from the map leaves that entry's name
            // null.
            Map<String, String> allWBSData = getWBS();
            while (itr.hasNext()) {
                wbsMapData = (OrganizationWBSMapping) itr.next();
                wbsData = allWBSData.get(wbsMapData.getWbsCode());
                ArraWbsOrgRisks wbsOrgRisks = new ArraWbsOrgRisks();
                wbsOrgRisks.setWbsName(wbsData);
                wbsOrgRisks.setWbsCode(wbsMapData.getWbsCode());
                // Risks are fetched row by row, so an organization mapped to N WBS codes causes N
                // integration calls, each scoped to the configured project.
                wbsOrgRisks.setListRisk(projectManagement.getArraRisksByWbsCode(ArraUtils.getPropertyValue("projectname"), wbsMapData.getWbsCode()));
                wbsModelList.add(wbsOrgRisks);
            }

        }
        return wbsModelList;
    }


    /**
     * Hands the risks to the integration to create or update under the configured project and the
     * given WBS code.
     */
    public void getAllWBS2Update(List<ArraRisk> risksList, String wbsCode, String owner) {
        IProjectManagement projectManagement = getProjectManagement();
        projectManagement.createOrUpdateArraRiks(risksList, ArraUtils.getPropertyValue("projectname"), wbsCode);
    }


    /**
     * This method is used to get the Risk Types in the application.
     *
     * @return List RiskType values
     */

    public List getRiskTypes() {
        return getProjectManagement().getRiskTypes();
    }

    /**
     * This method is used to get the Risk Status in the application.
     *
     * @return String[] RiskStatus values
     */

    public String[] getRiskStatus() {
        return getProjectManagement().getRiskStatus();
    }

    /**
     * This method is used to get the Risk Priority in the application.
     *
     * @return String[] RiskPriority values
     */

    public String[] getRiskPriority() {
        return getProjectManagement().getRiskPriority();
    }

    /**
     * This method is used to get the Responsible Managers in the application.
     *
     * @return List ResponsibleManagers values
     */

    public List getResponsibleManagers() {
        return getProjectManagement().getResponsibleManagers();
    }

    /**
     * This method is used to get the Resources in the application.
     *
     * @return List Resources values
     */

    public List getResources() {
        return getProjectManagement().getResources();
    }


}
