/*
 * Contract for reading checklist items, all at once or by name, and for changing an item's status
 * or details link on behalf of a named user.
 */
package com.dalrario.arra.services;

import com.dalrario.arra.db.models.ChecklistItem;

import java.util.List;

public interface IChecklistItemServices {

	   public List getAllChecklistItems() throws Exception;
	   public ChecklistItem getChecklistItemByName(String name) throws Exception ;
	   public void updateChecklistItemStatus(String name,String status,String actionUser) throws Exception ;
	   public void updateChecklistItemLink(String name,String link,String actionUser) throws Exception ;
	      
	   
}
