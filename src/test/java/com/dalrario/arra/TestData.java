/*
 * Wipes the test database and rebuilds a known base: two organizations, a prime-recipient group
 * with one reviewer who belongs to no organization, and a sub-recipient group with one member for
 * each organization. Each organization is mapped to a WBS code and a participant activity code,
 * which the service tests use to pick its schedule rows. The static helpers add stored elements
 * and parse date text, so tests build everything else on top of what fresh() leaves.
 */
package com.dalrario.arra;

import com.dalrario.arra.db.models.OrganizationActCodeMapping;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.db.models.ReportingActivity;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.db.platform.model.Organization;
import com.dalrario.db.security.model.Group;
import com.dalrario.db.security.model.User;
import com.dalrario.db.security.model.UserGroup;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Rows the tests start from: two organisations, a prime recipient and a member of each. */
public final class TestData {

	/**
	 * Filled by fresh(). The ids these get on insert are what the tests pass as organization ids,
	 * as text or as Long.
	 */
	public Organization northern;
	public Organization coastal;

	private TestData() {
	}

	/** Empties every table, then stores the organisations, users, groups and mappings. */
	public static TestData fresh() throws Exception {
		new Organization().retrieve();
		// Opens its own JDBC connection to the URL in the hibernate.connection.url system
		// property, so the tables are cleared outside the model layer.
		try (Connection connection = DriverManager.getConnection(System.getProperty("hibernate.connection.url"), "sa", "");
				Statement statement = connection.createStatement()) {
			List<String> tables = new ArrayList<String>();
			// Lists every table in the PUBLIC schema, so tables added later are cleared without
			// changing this code.
			try (ResultSet rs = statement.executeQuery(
					"SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'")) {
				while (rs.next()) {
					tables.add(rs.getString(1));
				}
			}
			// Foreign-key checks are off while deleting, so the tables can be emptied in any
			// order. They are switched back on before the base rows go in, so those inserts are
			// checked again.
			statement.execute("SET REFERENTIAL_INTEGRITY FALSE");
			for (String table : tables) {
				statement.execute("DELETE FROM " + table);
			}
			statement.execute("SET REFERENTIAL_INTEGRITY TRUE");
		}
		TestData data = new TestData();
		data.northern = organization("Northern Utility");
		data.coastal = organization("Coastal Electric");
		Group prime = group("PrimeRecipients");
		Group sub = group("SubRecipients");
		// The reviewer gets a null organization id and each member gets the id of their own
		// organization. The mail and status-list tests depend on this to find the owner or contact
		// of an element.
		link(user("prime.reviewer", "Pat", "Reviewer", "pat@example.org", null), prime);
		link(user("nu.member", "Nora", "Member", "nora@example.org", data.northern.getId()), sub);
		link(user("ce.member", "Carl", "Member", "carl@example.org", data.coastal.getId()), sub);
		// The first organization gets WBS W1 and code NU, the second W2 and CE; the project test
		// looks up W2 as the second organization's WBS.
		mapOrganization(data.northern, "W1", "NU");
		mapOrganization(data.coastal, "W2", "CE");
		return data;
	}

	private static Organization organization(String name) {
		Organization organization = new Organization();
		organization.setName(name);
		organization.insertData();
		return organization;
	}

	private static Group group(String name) {
		Group group = new Group();
		group.setName(name);
		group.insertData();
		return group;
	}

	private static User user(String loginId, String first, String last, String email, Long orgId) {
		User user = new User();
		user.setLoginId(loginId);
		user.setFirstName(first);
		user.setLastName(last);
		user.setEmail(email);
		user.setActive(Boolean.TRUE);
		user.setOrganizationId(orgId);
		user.insertData();
		return user;
	}

	private static void link(User user, Group group) {
		UserGroup link = new UserGroup();
		link.setUserId(user.getId());
		link.setGroupId(group.getId());
		link.insertData();
	}

	private static void mapOrganization(Organization organization, String wbsCode, String participantCode) {
		OrganizationWBSMapping wbs = new OrganizationWBSMapping();
		wbs.setOrganizationId(organization.getId());
		wbs.setWbsCode(wbsCode);
		wbs.insertData();
		OrganizationActCodeMapping code = new OrganizationActCodeMapping();
		code.setOrganizationId(organization.getId());
		code.setActivityCode(participantCode);
		code.insertData();
	}

	/**
	 * Parses text in month-day-year form, as the tests pass it, with ArraUtils.DATE_FORMAT.
	 */
	public static java.util.Date day(String text) {
		return com.enterprisehorizons.util.DateUtils.getDate(text, com.dalrario.arra.utils.ArraUtils.DATE_FORMAT);
	}

	/** A stored element of the organisation with one activity reporting the given hours. */
	public static ReportingElement element(String name, Organization organization, String status, java.util.Date cycleDate,
			String activityId, long resObjId, long resAssignObjId, double hours) {
		ReportingElement element = new ReportingElement();
		element.setName(name);
		element.setOrganization(organization);
		// Every element is owned by the first organization's member, whatever organization it is
		// given, so an owner query for that member counts the elements of both organizations.
		element.setOwnedBy("nu.member");
		element.setCurrentStatus(status);
		element.setCycleDate(cycleDate);
		ReportingActivity activity = new ReportingActivity();
		activity.setActivityId(activityId);
		activity.setActivityName(activityId);
		activity.setResObjId(resObjId);
		activity.setResAssignObjId(resAssignObjId);
		activity.setResReportingUnits(hours);
		// The deleted flag is set true and the status false; the merge test treats a true flag as
		// an activity to keep.
		activity.setIsDeleted(Boolean.TRUE);
		activity.setStatus(Boolean.FALSE);
		// The activity points back to its element and sits in the element's activity set before
		// the insert. Tests later find it with an id through the stored element, so this one
		// insert stores both.
		activity.setReportElement(element);
		element.getActivities().add(activity);
		element.insertData();
		return element;
	}
}
