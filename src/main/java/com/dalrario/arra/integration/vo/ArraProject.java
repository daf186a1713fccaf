package com.dalrario.arra.integration.vo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Class ArraProject.
 * 
 */

public class ArraProject {
    /**
     * Stored and returned by reference, like the other Date fields in these value objects.
     */
    private Date projectStartDate;
    private String projectObjectId;
    private String projectName;
    /**
     * Every list starts empty, so getters return a non-null list unless a setter was given null.
     */
    private List<ArraWbs> wbsList = new ArrayList<ArraWbs>();
    private List<ArraRisk> riskList = new ArrayList<ArraRisk>();
    private List<ArraRevisionsPage> revisionList = new ArrayList<ArraRevisionsPage>();
    private List<ArraSignaturePage> signatureList = new ArrayList<ArraSignaturePage>();
    private List<ArraSignature> signList = new ArrayList<ArraSignature>();
    private List<ListOfTables> tableList = new ArrayList<ListOfTables>();
    /**
     * Gets the projectName.
     * 
     * @return The projectName of the ArraProject
     */
    public String getProjectName() {
	return projectName;
    }

    /**
     * The projectName to set.
     * 
     * @param projectName
     *            the projectName to set
     */
    public void setProjectName(final String projectName) {
	this.projectName = projectName;
    }

    /**
     * Gets the wbsList.
     * 
     * @return The wbsList of the ArraProject
     */
    public List<ArraWbs> getWbsList() {
	// Returns the live list, so adding to it changes this project directly.
	return wbsList;
    }

    /**
     * The wbsList to set.
     * 
     * @param wbsList
     *            the wbsList to set
     */
    public void setWbsList(final List<ArraWbs> wbsList) {
	// Stores the caller's list as-is. Passing null makes getWbsList return null afterwards.
	this.wbsList = wbsList;
    }

    /**
     * Gets the riskList.
     * 
     * @return The riskList of the ArraProject
     */
    public List<ArraRisk> getRiskList() {
	return riskList;
    }

    /**
     * The riskList to set
     * 
     * @param riskList
     *            the riskList to set
     */
    public void setRiskList(final List<ArraRisk> riskList) {
	this.riskList = riskList;
    }

    /**
     * @return the projectObjectId
     */
    public String getProjectObjectId() {
	return projectObjectId;
    }

    /**
     * @param projectObjectId
     *            the projectObjectId to set
     */
    public void setProjectObjectId(final String projectObjectId) {
	this.projectObjectId = projectObjectId;
    }

	/**
	 * @return the revisionList
	 */
	public List<ArraRevisionsPage> getRevisionList() {
		return revisionList;
	}
	
	/**
	 * @param revisionList the revisionList to set
	 */
	public void setRevisionList(List<ArraRevisionsPage> revisionList) {
		this.revisionList = revisionList;
	}
	
	/**
	 * @return the signatureList
	 */
	public List<ArraSignaturePage> getSignatureList() {
		return signatureList;
	}
	
	/**
	 * @param signatureList the signatureList to set
	 */
	public void setSignatureList(List<ArraSignaturePage> signatureList) {
		this.signatureList = signatureList;
	}

	/**
	 * @return the tableList
	 */
	public List<ListOfTables> getTableList() {
		return tableList;
	}
	
	/**
	 * @param tableList the tableList to set
	 */
	public void setTableList(List<ListOfTables> tableList) {
		this.tableList = tableList;
	}

	/**
	 * @return the projectStartDate
	 */
	public Date getProjectStartDate() {
		return projectStartDate;
	}

	/**
	 * @param projectStartDate the projectStartDate to set
	 */
	public void setProjectStartDate(Date projectStartDate) {
		this.projectStartDate = projectStartDate;
	}

	/**
	 * @return the signList
	 */
	public List<ArraSignature> getSignList() {
		// Holds ArraSignature items, separate from signatureList, which holds ArraSignaturePage
		// items.
		return signList;
	}

	/**
	 * @param signList the signList to set
	 */
	public void setSignList(List<ArraSignature> signList) {
		this.signList = signList;
	}
	
}
