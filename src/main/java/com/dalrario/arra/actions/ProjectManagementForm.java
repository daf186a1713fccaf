/*
 * Struts form bean that carries a project id, a project name, a project list and a risk list
 * through JavaBean getters and setters, which Struts fills from request parameters of matching
 * names. ProjectManagementAction stores its project list as a request attribute, not on this form.
 */
package com.dalrario.arra.actions;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class ProjectManagementForm extends ActionForm {	
	private String projectId;
	private String projectName;
	private List projectList;
	private List riskList;

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectList(List projectList) {
		this.projectList = projectList;
	}

	public List getProjectList() {
		return projectList;
	}


	public void setRiskList(List riskList) {
		this.riskList = riskList;
	}

	public List getRiskList() {
		return riskList;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}
}
