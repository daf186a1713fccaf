/*
 * Groups the lists that make up a project report (accomplishments, approach changes, anticipated
 * problems, submitter comments, attachments and activities) into one serializable bean. Each list
 * is stored and returned by reference with no copying, so changes made through a getter's result
 * show up in the report.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;
import java.util.List;

public class ProjectReport implements Serializable {

	private static final long serialVersionUID = -3587472770842178321L;
	/**
	 * Every list starts null, unlike in ListOfTables, so a reader must check for null before
	 * iterating any list that was never set.
	 */
	private List<ArraAccomplishments> accomplishList =null;
	private List<ArraApproachChanges> approachChanges =null;
	private List<ArraAnticipatedProbs> anticipatedProbs=null;
	private List<ArraSubmitterComments> subComentList=null;
	/**
	 * This list uses the same ArraSubmitterComments type as subComentList, but the two are
	 * separate lists, and filling one never affects the other.
	 */
	private List<ArraSubmitterComments> attachmentList=null;
	private List<ArraActivity> activitiesList=null;
	
	

	

	
	
	

	
	
	

	public List<ArraActivity> getActivitiesList() {
		return activitiesList;
	}

	public void setActivitiesList(List<ArraActivity> activitiesList) {
		this.activitiesList = activitiesList;
	}

	public List<ArraAccomplishments> getAccomplishList() {
		return accomplishList;
	}

	public List<ArraApproachChanges> getApproachChanges() {
		return approachChanges;
	}

	public void setApproachChanges(List<ArraApproachChanges> approachChanges) {
		this.approachChanges = approachChanges;
	}

	public List<ArraAnticipatedProbs> getAnticipatedProbs() {
		return anticipatedProbs;
	}

	public void setAnticipatedProbs(List<ArraAnticipatedProbs> anticipatedProbs) {
		this.anticipatedProbs = anticipatedProbs;
	}

	public void setAccomplishList(List<ArraAccomplishments> accomplishList) {
		this.accomplishList = accomplishList;
	}

	public List<ArraSubmitterComments> getSubComentList() {
		return subComentList;
	}

	public void setSubComentList(List<ArraSubmitterComments> subComentList) {
		this.subComentList = subComentList;
	}

	public List<ArraSubmitterComments> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<ArraSubmitterComments> attachmentList) {
		this.attachmentList = attachmentList;
	}

	

}
