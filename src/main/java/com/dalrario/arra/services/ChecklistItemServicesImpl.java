/*
 * Reads checklist items and attaches a message to each one that says how far a pending item is
 * from its due day, counted from the project start. Lookups go through validateCriteria, which
 * caches the project in the arraProj field. The list variant resets that cache first, while the
 * single-item lookup reuses any project cached by an earlier call on the same instance. The two
 * update methods load an item by name, change one field, save it and write an audit entry with no
 * reporting element.
 */
package com.dalrario.arra.services;

import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.ChecklistItem;
import com.dalrario.arra.integration.vo.ArraProject;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class ChecklistItemServicesImpl extends BaseServiceImpl implements
		IChecklistItemServices {
	/**
	 * Project cached while items are validated. It is set only when the first pending item needs
	 * it.
	 */
	ArraProject arraProj = null;

	/**
	 * Milliseconds in a day: 86,400,000, which fits in an int.
	 */
	private static final int ONE_DAY = 1000 * 60 * 60 * 24;

	public List getAllChecklistItems() throws Exception {
		List list = new ChecklistItem().retrieve();
		validateCriteria(list);
		return list;
	}

	/**
	 * Returns null when the name is rejected by isNull or nothing matches; when several rows
	 * match, the first one is used.
	 */
	public ChecklistItem getChecklistItemByName(String name) throws Exception {
		ChecklistItem checklistItem = null;
		if (!StringUtils.isNull(name)) {
			checklistItem = new ChecklistItem();
			Collection<Criterion> conditions = new ArrayList<Criterion>();
			conditions.add(Restrictions.eq("name", name));
			List list = checklistItem.retrieve(conditions);
			if (list != null && list.size() > 0) {
				checklistItem = (ChecklistItem) list.get(0);
				validateCriteria(checklistItem);
			} else {
				checklistItem = null;
			}

		}
		return checklistItem;
	}

	/**
	 * Does nothing, and writes no audit entry, when no item has this name.
	 */
	public void updateChecklistItemLink(String name, String link,
			String actionUser) throws Exception {
		ChecklistItem chkitem = getChecklistItemByName(name);
		if (chkitem != null) {
			chkitem.setDetailsLink(link);
			chkitem.updateData();
			logAuditEntry("checklist-item", name + "-update with link -" + link,
					actionUser, null);
		}

	}

	/**
	 * Does nothing, and writes no audit entry, when no item has this name.
	 */
	public void updateChecklistItemStatus(String name, String status,
			String actionUser) throws Exception {
		ChecklistItem chkitem = getChecklistItemByName(name);
		if (chkitem != null) {
			chkitem.setStatus(status);
			chkitem.updateData();
			logAuditEntry("checklist-item", name + "-update status to -"
					+ status, actionUser, null);
		}
	}

	private void validateCriteria(List list) throws Exception {
		// Cleared so each list fetch loads the project again rather than reusing one from an
		// earlier call.
		arraProj = null;
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			ChecklistItem item = null;
			while (it.hasNext()) {
				item = (ChecklistItem) it.next();
				validateCriteria(item);
			}
		}
	}

	private void validateCriteria(ChecklistItem item) throws Exception {
		// Status is compared with "pending" ignoring case; a null status would throw
		// NullPointerException here.
		if (item != null
				&& item.getStatus().equalsIgnoreCase(
						"pending")) {
			if (arraProj == null) {
				arraProj = getProject();
			}
			if (arraProj != null && arraProj.getProjectStartDate() != null) {
				Date startDate = arraProj.getProjectStartDate();
				// A non-empty "reportingstartdate" value under "SGIG" replaces the project's own
				// start date and must be in MM-dd-yyyy form.
				String customStartDate = GenericConfigurationManager
						.getInstance().getProperty(
								"SGIG",
								"reportingstartdate");
				if (!StringUtils.isNull(customStartDate)) {
					startDate = DateUtils.getDate(customStartDate,
							"MM-dd-yyyy");

				}
				Date today = Calendar.getInstance().getTime();
				// Criteria holds a whole number of days; any other text throws
				// NumberFormatException out of the lookup.
				long criteriaDays = Long.parseLong(item.getCriteria());
				// Integer division truncates, so a start 10 days and 20 hours ago counts as 10
				// days.
				long differenceinDays = (today.getTime() - startDate.getTime())
						/ ONE_DAY;
				if (Logger.isDebugEnabled(ChecklistItemServicesImpl.class)) {
					Logger
							.debug(
									" validateCriteria-item :project start date :"
											+ startDate,
									ChecklistItemServicesImpl.class);
					Logger.debug(" validateCriteria-item :difference in days :"
							+ differenceinDays, ChecklistItemServicesImpl.class);
				}

				// diff is the distance in days either way. For example, criteria 30 with 10 days
				// elapsed gives 20 and the before-due message; with 35 days elapsed it gives -5,
				// turned into 5, and the after-due message.
				long diff = criteriaDays - differenceinDays;
				if (diff < 0) {
					diff = diff * -1;
				}
				if (differenceinDays >= criteriaDays) {
					item
							.setMessage(ArraUtils
									.formatMessage(
											ArraUtils
													.getPropertyValue("checklistitemafterdue"),
											new String[] { String
													.valueOf(diff) }));
				} else {
					if (differenceinDays < 0) {
						differenceinDays = differenceinDays * -1;
					}
					item
							.setMessage(ArraUtils
									.formatMessage(
											ArraUtils
													.getPropertyValue("checklistitembeforedue"),
											new String[] { String
													.valueOf(diff) }));
				}

			} else {
				// Reached when the project could not be loaded or has no start date.
				item.setMessage("Project start date is not available.");
			}
		} else if (item != null) {
			// Any status other than pending counts as finished.
			item.setMessage("Done.");
		}
	}
}
