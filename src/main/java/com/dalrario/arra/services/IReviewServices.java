/*
 * Declares approving, rejecting and posting reporting elements by name, and posting all of them at
 * once.
 */
package com.dalrario.arra.services;

public interface IReviewServices {
	public void approveReportingElement(String name, String actionUser,String username) throws Exception ;
	public void rejectReportingElement(String name, String actionUser,String username) throws Exception ;
	public void postAllReportingElements() throws Exception;
	public void postReportingElement(String name) throws Exception;
	
}
