package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * The Revisions page data.
 */
public class ArraRevisionsPage implements Serializable {

    /**
     * Keep this id stable so that revision pages serialized earlier can still be read.
     */
    private static final long serialVersionUID = -3036934467793023268L;
    /**
     * All revision fields are strings. The date and number are neither parsed nor checked, so
     * sorting follows text order, not numeric or date order.
     */
    private String revisionDate;
    private String revisionNumber;
    private String revisionBy;
    private String revisionDescription;

    /**
     * @return The revisionDate of the page
     */
    public String getRevisionDate() {
	return revisionDate;
    }

    /**
     * @param revisionDate
     *            The revisionDate to set
     */
    public void setRevisionDate(final String revisionDate) {
	// No validation or normalization; the value is stored exactly as given.
	this.revisionDate = revisionDate;
    }

    /**
     * @return The revisionNumber of the page
     */
    public String getRevisionNumber() {
	return revisionNumber;
    }

    /**
     * @param revisionNumber
     *            The revisionNumber to set
     */
    public void setRevisionNumber(final String revisionNumber) {
	this.revisionNumber = revisionNumber;
    }

    /**
     * @return The revisionBy of the page
     */
    public String getRevisionBy() {
	return revisionBy;
    }

    /**
     * @param revisionBy
     *            The revisionBy to set
     */
    public void setRevisionBy(final String revisionBy) {
	this.revisionBy = revisionBy;
    }

    /**
     * @return The revisionDescription of the page
     */
    public String getRevisionDescription() {
	return revisionDescription;
    }

    /**
     * @param revisionDescription
     *            The revisionDescription to set
     */
    public void setRevisionDescription(final String revisionDescription) {
	this.revisionDescription = revisionDescription;
    }
}
