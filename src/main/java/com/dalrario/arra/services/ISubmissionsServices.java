/*
 * Declares saving, fetching and deleting a reporting element by name, and returning a
 * string-to-string map of dates for the jobs report.
 */
package com.dalrario.arra.services;

import com.dalrario.arra.db.models.ReportingElement;

import java.util.Map;

public interface ISubmissionsServices {

    public void saveReportingElement(ReportingElement reportingElement);
    public ReportingElement getReportingElement(String name);
    public void deleteReportingElement(String name);
    public Map<String, String> getDatesFortheJobsReport();
}
