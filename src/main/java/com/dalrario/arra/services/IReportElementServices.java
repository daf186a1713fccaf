/*
 * Declares lookups of reporting elements by owner, by a single status, by name, or by organization
 * and status, and retrieval of an element template by id.
 */
package com.dalrario.arra.services;

import com.dalrario.arra.db.models.ElementTemplate;
import com.dalrario.arra.db.models.ReportingElement;

import java.util.List;

public interface IReportElementServices {
   public List getAllReportingElementsByOwner(String owner);
   public List getReportingElementsBySingleStatus(String status);
   public ElementTemplate getReportingTemplate(String templateId) ;
   public ReportingElement getReportingElementByName(String name);
   public List getReportingElements(String orgName, String status) ;   
}
