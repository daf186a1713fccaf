package com.dalrario.arra.services;

import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.ElementTemplate;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.utils.ArraUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class ReportElementServicesImpl extends BaseServiceImpl implements IReportElementServices {

    /**
     * constructor for reporting report elements.
     */
    public ReportElementServicesImpl() {
    }


    /**
     * This method returns List&lt;ReportingElement>
     * based on owner
     *
     * @param reportOwner - owner of the reporting elements
     * @return List&lt;ReportingElement> - element instances or else null
     */
    public List getAllReportingElementsByOwner(String reportOwner) {
        List reportElements = null;
        if (!StringUtils.isNull(reportOwner)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("ownedBy", reportOwner));
            reportElements = element.retrieve(critireas);
            ArraUtils.setColorCode(reportElements);
        }
        return reportElements;
    }


    /**
     * This method returns List&lt;ReportingElement>
     * based on orgId
     *
     * @param orgId - id of the Organization
     * @return List&lt;ReportingElement> - ReportingElement instances or else null
     */
    @SuppressWarnings("unchecked")
    public List getAllReportingElementsByOrg(Long orgId) {
        List reportElements = null;
        if (orgId != null) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("organization.id", orgId));
            reportElements = element.retrieve(critireas);
            ArraUtils.setColorCode(reportElements);
        }
        return reportElements;
    }

    /**
     * This method returns List&lt;ReportingElement>
     * based on the statuses passed
     *
     * @param statuss - status of the reportElements
     * @return List&lt;ReportingElement> - ReportingElement instances or else null
     */
    public List<ReportingElement> getReportingElementssByStatus(String[] statuss) {
        List reportElements = null;
        if (statuss != null) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.in("currentStatus", statuss));
            reportElements = element.retrieve(critireas);
            ArraUtils.setColorCode(reportElements);
        }
        return reportElements;

    }

    /**
     * This method returns List&lt;ReportingElement>
     * based on a single status
     *
     * @param status - status of the reportElements
     * @return List&lt;ReportingElement> - ReportingElement instances or else null
     */
    public List<ReportingElement> getReportingElementsBySingleStatus(String status) {
        String[] statuss = {status};
        return getReportingElementssByStatus(statuss);

    }


    /**
     * This method returns List&lt;ReportingElement> whose status is not equal to the status passed
     *
     * @param status - status of the reportElements
     * @return List&lt;ReportingElement> - ReportingElement instances or else null
     */
    public List getReportingElementssByNotEqualStatus(String status) {
        List reportElements = null;
        if (!StringUtils.isNull(status)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.ne("currentStatus", status));
            reportElements = element.retrieve(critireas);
            ArraUtils.setColorCode(reportElements);
        }
        return reportElements;

    }

    /**
     * This method returns ElementTemplate object based on the
     * unique name of element template passed.
     *
     * @param templName - unique name of the Element template
     * @return ElementTemplate - element instance or else null
     */
    public ElementTemplate getReportingTemplate(String templName) {
        if (!StringUtils.isNull(templName)) {
            ElementTemplate element = new ElementTemplate();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("name", templName));
            List templateList = element.retrieve(critireas);
            if (templateList != null && templateList.size() > 0) {
                return (ElementTemplate) templateList.get(0);
            }
        }
        return null;
    }

    /**
     * This method returns ReportingElement object based on the
     * unique name of reporting element passed.
     *
     * @param elementName - unique name of the Reporting Element
     * @return ReportingElement - element instance or else null
     */
    public ReportingElement getReportingElementByName(String elementName) {
        if (!StringUtils.isNull(elementName)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("name", elementName));
            List elementList = element.retrieve(critireas);
            if (elementList != null && elementList.size() > 0) {
                return (ReportingElement) elementList.get(0);
            }
        }
        return null;
    }


    /**
     * This method returns List of
     * ElementTemplate objects available in the repository.
     *
     * @return List<ElementTemplate> - element instances or else null
     */
    public List getAllReportingTemplates() {
        ElementTemplate element = new ElementTemplate();
        List templateList = element.retrieve();
        if (templateList != null && templateList.size() > 0) {
            return templateList;
        }
        return null;
    }

    /**
     * This method returns List<ReportingElement> objects based on the
     * name of Reporting element and cycle date passed.
     *
     * @param reportName - name of the Reporting Element
     * @param cycleDate  - reporting cycle date
     * @return List<ReportingElement> - instances or else null
     */
    public List getReportingElements(String reportName, String cycleDate) {
        List elementList = null;
        if (!StringUtils.isNull(reportName)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.like("name", reportName));
            critireas.add(Restrictions.eq("cycleDate", DateUtils.getDate(cycleDate, "MM-dd-yyyy")));
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List<ReportingElement> objects based on the
     * name of Reporting element, cycle date and statuses passed.
     *
     * @param reportName  - name of the Reporting Element
     * @param cycleDate   - reporting cycle date
     * @param statusArray - statuses of the reporting elements
     * @return List<ReportingElement> - instances or else null
     */
    public List getReportingElementsByStatusIn(String reportName, String cycleDate, String[] statusArray) {
        List elementList = null;
        if (!StringUtils.isNull(reportName)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.like("name", reportName));
            critireas.add(Restrictions.in("currentStatus", statusArray));
            critireas.add(Restrictions.eq("cycleDate", DateUtils.getDate(cycleDate, "MM-dd-yyyy")));
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List<ReportingElement> objects of the
     * organization whose status is not New.
     *
     * @param orgId - organization
     * @return List<ReportingElement> - instances or else null
     */
    public List<ReportingElement> getReportingElementsByOrgStatus(Long orgId) {
        List elementList = null;
        if (!StringUtils.isNull(orgId)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("organization.id", orgId));
            critireas.add(Restrictions.ne("currentStatus", "New"));
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List<ReportingElement> objects of the
     * organization whose status is not New, for the cycle date passed.
     *
     * @param orgId      - organization
     * @param cycleDates -reporting cycle date
     * @return List<ReportingElement> - instances or else null
     */
    public List<ReportingElement> getReportingElementsByOrgStatusCycle(Long orgId, String cycleDates) {
        List elementList = null;
        if (!StringUtils.isNull(orgId)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("organization.id", orgId));
            critireas.add(Restrictions.ne("currentStatus", "New"));
            critireas.add(Restrictions.eq("cycleDate", DateUtils.getDate(cycleDates, "MM-dd-yyyy")));
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List<ReportingElement> objects
     * where current status not equal to status passed and cycle date equal
     *
     * @param status     - status
     * @param cycleDates - reporting cycle date
     * @return List<ReportingElement> - instances or else null
     */
    public List<ReportingElement> getReportingElementsByNeStatusCycleDate(String status, String cycleDates) {
        List elementList = null;
        if (!StringUtils.isNull(cycleDates)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.ne("currentStatus", status));
            critireas.add(Restrictions.eq("cycleDate", DateUtils.getDate(cycleDates, "MM-dd-yyyy")));
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List&lt;ReportingElement> objects based on the
     * status and cycle dates
     *
     * @param status     -
     * @param cycleDates -reporting cycle dates
     * @return List&lt;ReportingElement> - instances or else null
     */
    public List<ReportingElement> getReportingElementsByStatusCycleDate(String status, String[] cycleDates) {
        List elementList = null;
        if (!StringUtils.isNull(cycleDates)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("currentStatus", status));
            if (cycleDates != null) {
                if (cycleDates.length > 1) {
                    critireas.add(Restrictions.between("cycleDate",
                            DateUtils.getDate(cycleDates[0].trim(), "MM-dd-yyyy"),
                            DateUtils.getDate(cycleDates[1].trim(), "MM-dd-yyyy")));
                } else {
                    critireas.add(Restrictions.eq("cycleDate", DateUtils.getDate(cycleDates[0], "MM-dd-yyyy")));
                }
            }
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List&lt;ReportingElement> objects based on the
     * status, cycle dates and organization.
     *
     * @param status     -
     * @param cycleDates -cycle dates
     * @param orgId      -Organization.id
     * @return List&lt;ReportingElement> -
     */
    public List<ReportingElement> getReportingElementsByStatusCycleDateOrgId(String status, String[] cycleDates, String orgId) {
        List elementList = null;
        if (!StringUtils.isNull(cycleDates)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("organization.id", Long.valueOf(orgId)));
            critireas.add(Restrictions.eq("currentStatus", status));
            if (cycleDates != null) {
                if (cycleDates.length > 1) {
                    critireas.add(Restrictions.between("cycleDate",
                            DateUtils.getDate(cycleDates[0].trim(), "MM-dd-yyyy"),
                            DateUtils.getDate(cycleDates[1].trim(), "MM-dd-yyyy")));
                } else {
                    critireas.add(Restrictions.eq("cycleDate", DateUtils.getDate(cycleDates[0], "MM-dd-yyyy")));
                }
            }
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List&lt;ReportingElement> objects based on the
     * organization and status passed.
     *
     * @param orgId  -  organization id
     * @param status -status in reporting element
     * @return List&lt;ReportingElement> - instances or else null
     */
    public List<ReportingElement> getReportingElementsByOrgStatus(Long orgId, String status) {
        List elementList = null;
        if (!StringUtils.isNull(orgId)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("organization.id", orgId));
            critireas.add(Restrictions.eq("currentStatus", status));
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

    /**
     * This method returns List&lt;ReportingElement> objects based on the status and cycle less than or equal to
     * cycleDate passed.
     *
     * @param status     - status
     * @param cycleDates -date
     * @return List&lt;ReportingElement> - instances or else null
     */
    public List<ReportingElement> getReportingElementsByStatusLECycleDate(String status, String cycleDates) {
        List elementList = null;
        if (!StringUtils.isNull(cycleDates)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("currentStatus", status));
            if (cycleDates != null) {
                critireas.add(Restrictions.le("cycleDate", DateUtils.getDate(cycleDates, "MM-dd-yyyy")));
            }
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }


    /**
     * This method returns List&lt;ReportingElement> objects based on the status, organization and cycle less
     * than or equal to cycleDate passed.
     *
     * @param status     -
     * @param cycleDates -cycle date
     * @param orgId      -Organization .id
     * @return List&lt;ReportingElement> -
     */
    public List<ReportingElement> getReportingElementsByStatusLECycleDateOrgId(String status, String cycleDates, String orgId) {
        List elementList = null;
        if (!StringUtils.isNull(cycleDates)) {
            ReportingElement element = new ReportingElement();
            Collection<Criterion> critireas = new ArrayList<Criterion>();
            critireas.add(Restrictions.eq("organization.id", Long.valueOf(orgId)));
            critireas.add(Restrictions.eq("currentStatus", status));
            if (cycleDates != null) {
                critireas.add(Restrictions.le("cycleDate", DateUtils.getDate(cycleDates, "MM-dd-yyyy")));
            }
            elementList = element.retrieve(critireas);
        }
        return elementList;
    }

}
