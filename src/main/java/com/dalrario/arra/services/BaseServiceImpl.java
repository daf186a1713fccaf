/*
 * Shared audit logging and project lookup for the service classes. The four-argument logAuditEntry
 * builds an AuditInfo from its arguments and hands it to the one-argument overload, which stamps
 * it and stores it. getProject asks getProjectManagement for the adapter picked by the factory,
 * then fetches the project named by the "projectname" property.
 */
package com.dalrario.arra.services;

import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.AuditInfo;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.integration.IProjectManagement;
import com.dalrario.arra.integration.ProjectManagementFactory;
import com.dalrario.arra.integration.vo.ArraProject;
import com.dalrario.arra.utils.ArraUtils;

import java.util.Calendar;

public class BaseServiceImpl implements IService {

	public void logAuditEntry(String actionType, String info, String actionBy,
			ReportingElement reportingElement) {
		AuditInfo auditInfo = new AuditInfo();
		// The date set here is replaced when the overload below stamps the entry again, so the
		// stored time is the later one.
		auditInfo.setCreatedDate(Calendar.getInstance().getTime());
		auditInfo.setInfo(info);
		auditInfo.setActionType(actionType);
		auditInfo.setActionBy(actionBy);
		auditInfo.setReportElement(reportingElement);
		logAuditEntry(auditInfo);
	}

	/**
	 * Stamps the entry with the current date and stores it.
	 * 
	 * @param auditInfo the entry to store; ignored when null
	 */
	public void logAuditEntry(AuditInfo auditInfo) {
		if (auditInfo != null) {
			auditInfo.setCreatedDate(Calendar.getInstance().getTime());
			auditInfo.insertData();
		}

	}

	/**
	 * Returns null when the isNull guard rejects the adapter; otherwise returns whatever the
	 * adapter gives for the configured project name.
	 */
	public ArraProject getProject() {
		ArraProject arraProj = null;
		IProjectManagement projectManagement = getProjectManagement();
		if (!StringUtils.isNull(projectManagement)) {
			arraProj = projectManagement
					.getProjectDetails(ArraUtils
							.getPropertyValue("projectname"));
		}
		return arraProj;

	}

	/**
	 * The factory is asked on every call; nothing is cached in this class.
	 */
	public IProjectManagement getProjectManagement() {
		IProjectManagement projectManagement = ProjectManagementFactory
				.getPMConnection(ArraUtils.getIntegratonClass());
		return projectManagement;

	}

}
