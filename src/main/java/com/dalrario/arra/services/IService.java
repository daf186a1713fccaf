/*
 * Declares the one operation a service must offer: storing an audit entry.
 */
package com.dalrario.arra.services;

import com.dalrario.arra.db.models.AuditInfo;

public interface IService {

	public void logAuditEntry(AuditInfo auditInfo);
	
}
