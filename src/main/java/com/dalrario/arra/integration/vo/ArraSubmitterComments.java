/*
 * Carries one submitter entry: comment text, organization, an attachment name and a hyperlink, all
 * plain strings that stay null until set. ProjectReport uses this same type for both its comment
 * list and its attachment list, and nothing here requires any field to be filled.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;

public class ArraSubmitterComments implements Serializable {

	private static final long serialVersionUID = 8141729024271850892L;
	private String submitterComments;
	private String organization;
	private String attachmentName;
	private String hyperLink;
	
	public String getSubmitterComments() {
		return submitterComments;
	}
	public void setSubmitterComments(String submitterComments) {
		this.submitterComments = submitterComments;
	}
	public String getOrganization() {
		return organization;
	}
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	public String getAttachmentName() {
		return attachmentName;
	}
	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}
	public String getHyperLink() {
		return hyperLink;
	}
	public void setHyperLink(String hyperLink) {
		this.hyperLink = hyperLink;
	}
	
	
}
