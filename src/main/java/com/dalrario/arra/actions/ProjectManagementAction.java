/*
 * Struts dispatch actions that prepare data for two report home pages: a list of project names
 * from the configured project management integration, and a list of reporting cycle dates. The
 * cycle-date handlers read the logged-in user from the session attribute stiUser. A prime
 * recipient, or a user without a login id, gets the distinct cycle dates of every reporting
 * element whose status is not New; anyone else gets dates from the report element service for
 * their organization. Each handler catches its own exceptions and still returns its forward, so on
 * failure the page renders without the request attribute.
 */
package com.dalrario.arra.actions;

import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.ARRAConstants;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.integration.ProjectManagementFactory;
import com.dalrario.arra.services.ReportElementServicesImpl;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.security.bean.UserBean;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ProjectManagementAction extends DispatchAction {
		
	public ActionForward showProjectList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		List projectList = null;

		String url = "projectManagementHome";
		try {
			// The integration class name from ArraUtils selects the connection that the factory
			// builds. Any failure here is logged and leaves projectList unset on the request.
			projectList = ProjectManagementFactory.getPMConnection(ArraUtils.getIntegratonClass()).getProjectNames();
			request.setAttribute("projectList", projectList);

		} catch (Exception e) {
			Logger.error("Error While viewing the data", ProjectManagementAction.class, e);
		}
		return mapping.findForward(url);
	}

	private List getAllProjects() {
		return null;
	}
	
	public ActionForward showReportingCycle(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String url = "projectManagementHome";
		
		UserBean userObj = null;
		List cycleList = null;
		ReportElementServicesImpl rptService = null;
		String[] dateList = null;
		
		Long organizationId =  null;
		try {
			// getSession(false) does not create a session. With no session, or no stiUser
			// attribute, the next call throws, and the catch below skips setting the cycle list.
			userObj = (UserBean) request.getSession(false).getAttribute("stiUser");
			organizationId =  userObj.getOrganizationId();
			String loginID =  userObj.getLoginId();			
			rptService = new ReportElementServicesImpl();
			
			
			// Chooses between an all-organization query that returns bare Date values and a
			// per-organization service call that returns ReportingElement objects. This is why the
			// two branches cast list items differently.
			if(StringUtils.isNull(loginID) || ArraUtils.isPrimeRecipient(loginID)){
			
			String stmt = "SELECT DISTINCT cycleDate FROM ReportingElement WHERE  currentStatus is not '"+ARRAConstants.STATUS_NEW+"'";
			cycleList = new ReportingElement().retrieve(stmt);
			
			// A null result is treated as empty, so the view receives a zero-length array rather
			// than no attribute.
			int len = (cycleList == null) ? 0 : cycleList.size();
			dateList = new String[len];
			for (int i = 0; i < len; i++) {
				Date cycleDate = (Date)cycleList.get(i) ;
				dateList[i] = ArraUtils.formatDate(cycleDate);
			}
			}else{
			
			cycleList = rptService.getReportingElementsByOrgStatus(organizationId);
			int len = (cycleList == null) ? 0 : cycleList.size();
			dateList = new String[len];
			for (int i = 0; i < len; i++) {
				ReportingElement rptElementObj = (ReportingElement) cycleList.get(i);
				Date cycleDate = rptElementObj.getCycleDate();
				dateList[i] = ArraUtils.formatDate(cycleDate);
			}
			}
		
			request.setAttribute(ARRAConstants.RPT_CYCLE_LIST, dateList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapping.findForward(url);
	}
	
	
	//For PVMS Start---------------------------------------------------
	public ActionForward showReportingCycleForPVMS(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Same flow as showReportingCycle, but it forwards to pvmsReportHome. For non-prime users
		// it also passes the Approved and Posted status to the service overload along with the
		// organization id.
		String url = "pvmsReportHome";
		
		UserBean userObj = null;
		List cycleList = null;
		ReportElementServicesImpl rptService = null;
		String[] dateList = null;
		
		Long organizationId =  null;
		try {
			userObj = (UserBean) request.getSession(false).getAttribute("stiUser");
			organizationId =  userObj.getOrganizationId();
			
			String loginID =  userObj.getLoginId();			
			rptService = new ReportElementServicesImpl();
			
			if(StringUtils.isNull(loginID) || ArraUtils.isPrimeRecipient(loginID)){
			
			String stmt = "SELECT DISTINCT cycleDate FROM ReportingElement WHERE  currentStatus is not '"+ARRAConstants.STATUS_NEW+"'";
			cycleList = new ReportingElement().retrieve(stmt);
			
			int len = (cycleList == null) ? 0 : cycleList.size();
			dateList = new String[len];
			for (int i = 0; i < len; i++) {
				Date cycleDate = (Date)cycleList.get(i) ;
				dateList[i] = ArraUtils.formatDate(cycleDate);
			}
			}else{
			
			cycleList = rptService.getReportingElementsByOrgStatus(organizationId,ARRAConstants.STATUS_APPROVED_POSTED);
			int len = (cycleList == null) ? 0 : cycleList.size();
			dateList = new String[len];
			for (int i = 0; i < len; i++) {
				ReportingElement rptElementObj = (ReportingElement) cycleList.get(i);
				Date cycleDate = rptElementObj.getCycleDate();
				dateList[i] = ArraUtils.formatDate(cycleDate);
			}
			}
		
			request.setAttribute(ARRAConstants.RPT_CYCLE_LIST, dateList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapping.findForward(url);
	}
	//For PVMS End---------------------------------------------------
}
