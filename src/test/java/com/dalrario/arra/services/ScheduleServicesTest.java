/*
 * Tests the services that read the project schedule: submission building and refresh, posting,
 * checklist messages, activity and jobs reports, and project lookups. Each test starts from
 * TestData.fresh(), and many assertions depend on the schedule rows the services receive, such as
 * activity A1000 on resources 501 and 503. Tests that set SGIG.isconsiderproject clear it in a
 * finally block, so later tests see the default organization mapping.
 */
package com.dalrario.arra.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrario.arra.TestData;
import com.dalrario.arra.db.models.ChecklistItem;
import com.dalrario.arra.db.models.ReportingActivity;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraJobReport;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.integration.vo.ArraWbsOrgRisks;
import com.enterprisehorizons.exception.EHRuntimeException;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The services that go through the project-management server stand-in. */
class ScheduleServicesTest {

	private TestData data;
	/**
	 * JUnit builds a new test object for each test method, so this instance carries no state from
	 * one test to the next.
	 */
	private final SubmissionServicesImpl submissions = new SubmissionServicesImpl();

	@BeforeEach
	void setUp() throws Exception {
		// Runs before each test, so every test starts from emptied tables plus the base rows.
		data = TestData.fresh();
	}

	private static Set<String> keys(Set<ReportingActivity> activities) {
		// Keys each activity as activity id, slash, resource object id, for example A1000/501. One
		// activity on two resources gives two keys, and comparing sets ignores order.
		return activities.stream().map(a -> a.getActivityId() + "/" + a.getResObjId()).collect(Collectors.toSet());
	}

	@Test
	void postingMarksElementsPostedOrRejectedByTheScheduleAnswer() throws Exception {
		ReviewServicesImpl review = new ReviewServicesImpl();
		// With no Approved element, posting fails with an exception that says so.
		Exception none = assertThrows(Exception.class, review::postAllReportingElements);
		assertEquals("Approved submissions not available to process.", none.getMessage());

		TestData.element("nu-feb", data.northern, "Approved", TestData.day("02-28-2026"), "A1000", 501, 9001, 80);
		// Posting reports its outcome as the message of a thrown exception, so the test catches
		// one even when posting works. The posted element moves to Approved and Posted.
		Exception posted = assertThrows(Exception.class, review::postAllReportingElements);
		assertEquals("Posting of all reporting element executed sucessfully.", posted.getMessage());
		assertEquals("Approved and Posted", submissions.getReportingElement("nu-feb").getCurrentStatus());

		// The schedule does not know the activity id X9999, so this element becomes Rejected. Here
		// the call is made bare and returns normally.
		TestData.element("nu-bad", data.northern, "Approved", TestData.day("03-31-2026"), "X9999", 501, 9001, 8);
		review.postAllReportingElements();
		assertEquals("Rejected", submissions.getReportingElement("nu-bad").getCurrentStatus());

		// Posting a single element by name also reports through an exception message, even for an
		// element that was already posted.
		Exception one = assertThrows(Exception.class, () -> review.postReportingElement("nu-feb"));
		assertEquals("Posting nu-feb reporting element executed sucessfully.", one.getMessage());
	}

	@Test
	void elementBuiltFromTheScheduleFollowsTheOrganisationMapping() {
		String orgId = data.northern.getId().toString();
		// The cycle-date text picks which schedule activities come back. For this cycle the first
		// organization gets two activities, each on two resources, and no milestones.
		ReportingElement march = submissions.getActivitiesByOrgnizationCycleDate(orgId, "03-31-2026", false);
		assertEquals(Set.of("A1000/501", "A1000/503", "A1010/501", "A1010/502"), keys(march.getActivities()));
		assertTrue(march.getMilestones().isEmpty());
		ReportingElement july = submissions.getActivitiesByOrgnizationCycleDate(orgId, "07-31-2026", false);
		assertEquals("M1000", july.getMilestones().iterator().next().getActivityId());
		// A cycle before any scheduled work gives an empty activity set rather than an exception.
		assertTrue(submissions.getActivitiesByOrgnizationCycleDate(orgId, "12-31-2025", false).getActivities().isEmpty());

		// Switches lookups to the WBS mapping, which gives the same activity keys but no
		// milestones. An organization id with no mapping throws EHRuntimeException.
		System.setProperty("SGIG.isconsiderproject", "true");
		try {
			ReportingElement byWbs = submissions.getActivitiesByOrgnizationCycleDate(orgId, "07-31-2026", false);
			assertEquals(keys(july.getActivities()), keys(byWbs.getActivities()));
			assertTrue(byWbs.getMilestones().isEmpty(), "the WBS mapping brings no milestones");
			assertThrows(EHRuntimeException.class,
					() -> submissions.getActivitiesByOrgnizationCycleDate("12345", "07-31-2026", false));
		} finally {
			System.clearProperty("SGIG.isconsiderproject");
		}
		// A null cycle date throws rather than returning an empty element.
		assertThrows(EHRuntimeException.class, () -> submissions.getActivitiesByOrgnizationCycleDate(orgId, null, false));
	}

	@Test
	void refreshKeepsStoredActivitiesAndAddsNewOnesUnlessOnlyMapped() {
		String orgId = data.northern.getId().toString();
		// A stored element with 12 hours reported on A1000 for resource 501; the helper sets the
		// activity name to the activity id.
		TestData.element("nu-march", data.northern, "New", TestData.day("03-31-2026"), "A1000", 501, 9001, 12);

		ReportingElement refreshed = submissions.getActivitiesForUpdateByOrgnizationCycleDate(orgId, "07-31-2026", "nu-march", false);
		// Refreshing for a later cycle keeps the stored activity and adds the schedule's new ones,
		// four in all. The stored one keeps its id, its 12 hours and its true deleted flag, but
		// takes the schedule's activity name.
		assertEquals(4, refreshed.getActivities().size());
		ReportingActivity stored = refreshed.getActivities().stream().filter(a -> a.getId() != null).findFirst().get();
		assertEquals(12d, stored.getResReportingUnits(), "the reported hours stay");
		assertEquals("Design substation relay upgrade", stored.getActivityName());
		assertTrue(stored.getIsDeleted());
		assertEquals(1, refreshed.getMilestones().size());

		// With the last argument true, only the stored activity comes back and no milestones are
		// added.
		ReportingElement mappedOnly = submissions.getActivitiesForUpdateByOrgnizationCycleDate(orgId, "07-31-2026", "nu-march", true);
		assertEquals(1, mappedOnly.getActivities().size());
		assertTrue(mappedOnly.getMilestones().isEmpty());
	}

	/**
	 * Inserts at once, so the service finds the item on its next lookup.
	 */
	private static ChecklistItem item(String name, String status, String criteria) {
		ChecklistItem item = new ChecklistItem();
		item.setName(name);
		item.setStatus(status);
		item.setCriteria(criteria);
		item.insertData();
		return item;
	}

	@Test
	void checklistItemsCarryDueMessagesAndTakeStatusAndLinkUpdates() throws Exception {
		// Whole days from the test's reference start day to now, floored by integer division. The
		// criteria below are set relative to this count, so the expected messages hold on any day
		// the test runs.
		long elapsed = (System.currentTimeMillis() - TestData.day("01-15-2026").getTime()) / (1000 * 60 * 60 * 24);
		// With criteria 30, an item that is not done is overdue by the elapsed days minus 30; for
		// example, 100 elapsed days give Overdue by 70 day(s).
		item("Budget justification", "pending", "30");
		// Criteria of elapsed plus 10 puts the due day 10 days ahead. The capital letter in
		// Pending still counts as not done.
		item("Quarterly plan", "Pending", String.valueOf(elapsed + 10));
		// An item marked done gets Done. whatever its criteria.
		item("Kick-off meeting", "done", "5");
		ChecklistItemServicesImpl checklist = new ChecklistItemServicesImpl();
		Map<String, String> messages = ((List<ChecklistItem>) checklist.getAllChecklistItems()).stream()
				.collect(Collectors.toMap(ChecklistItem::getName, ChecklistItem::getMessage));
		assertEquals("Overdue by " + (elapsed - 30) + " day(s).", messages.get("Budget justification"));
		assertEquals("Due in 10 day(s).", messages.get("Quarterly plan"));
		assertEquals("Done.", messages.get("Kick-off meeting"));

		// The status and link updates take the acting user. When the item is read again its
		// message is worked out afresh and now reads Done.
		checklist.updateChecklistItemStatus("Budget justification", "done", "nu.member");
		checklist.updateChecklistItemLink("Budget justification", "Budget_justification.pdf", "nu.member");
		ChecklistItem updated = checklist.getChecklistItemByName("Budget justification");
		assertEquals("Done.", updated.getMessage());
		assertEquals("Budget_justification.pdf", updated.getDetailsLink());
	}

	@Test
	void activitiesVisibleToAUserAndTheProjectRisks() {
		DataReportServiceImpl reports = new DataReportServiceImpl();
		// The prime reviewer, with no organization, sees activities of all organizations, which is
		// more than the member sees. The member sees only activities whose ids end in 1000 or
		// equal A1010.
		List<ArraActivity> all = reports.getActivitiesByUser("prime.reviewer", null);
		List<ArraActivity> own = reports.getActivitiesByUser("nu.member", data.northern.getId().toString());
		assertTrue(all.size() > own.size());
		assertTrue(own.stream().allMatch(a -> a.getActivityId().endsWith("1000") || a.getActivityId().equals("A1010")));
		// The WBS mapping gives the member the same number of activities.
		System.setProperty("SGIG.isconsiderproject", "true");
		try {
			assertEquals(own.size(), reports.getActivitiesByUser("nu.member", data.northern.getId().toString()).size());
		} finally {
			System.clearProperty("SGIG.isconsiderproject");
		}
		// An unknown user gets EHRuntimeException with the message There are no activities, not an
		// empty list.
		EHRuntimeException unknown = assertThrows(EHRuntimeException.class, () -> reports.getActivitiesByUser("nobody", null));
		assertEquals("There are no activities", unknown.getMessage());
		assertTrue(reports.getProjectRisks().stream().anyMatch(r -> r.getRiskName().equals("Radio coverage gaps")));
	}

	@Test
	void jobsReportGivesArraHoursFtesAndIndirectHours() {
		// Two posted elements in one quarter: 104 hours on resource 501, and 20 hours on resource
		// 503.
		TestData.element("nu-feb", data.northern, "Approved and Posted", TestData.day("02-28-2026"), "A1000", 501, 9001, 104);
		TestData.element("nu-mar", data.northern, "Approved and Posted", TestData.day("03-31-2026"), "A1000", 503, 9002, 20);
		DataReportServiceImpl reports = new DataReportServiceImpl();
		String quarter = "01-01-2026 To 03-31-2026";

		// With the last argument false, the reviewer gets one Engineer row for the first
		// organization that holds only the 104 hours.
		List<ArraJobReport> withoutPm = reports.getJobsReport(quarter, "prime.reviewer", null, "false");
		assertEquals(1, withoutPm.size());
		ArraJobReport engineers = withoutPm.get(0);
		assertEquals("Engineer", engineers.getJobCategory());
		assertEquals("Northern Utility", engineers.getOrgName());
		assertEquals(104d, engineers.getTotalActualHours());
		// The expected numbers fit together: 78 plus 26 indirect hours make the 104 actual hours,
		// the FTE of 0.15 is 78 divided by 520, and the cost is 104 hours times 95.
		assertEquals(78d, engineers.getArraHoursWorkedInPeriod());
		assertEquals(0.15, engineers.getArraFTEsThisPeriod(), 1e-9);
		assertEquals(26d, engineers.getIndirectHoursThisPeriod());
		assertEquals(104 * 95d, engineers.getTotalCost());

		// With the last argument true, the member gets two rows. A quarter with no posted elements
		// throws.
		assertEquals(2, reports.getJobsReport(quarter, "nu.member", data.northern.getId().toString(), "true").size());
		assertThrows(EHRuntimeException.class,
				() -> reports.getJobsReport("04-01-2026 To 06-30-2026", "prime.reviewer", null, "true"));
	}

	@Test
	void projectLookupsAndRiskUpdates() {
		ProjectServicesImpl project = new ProjectServicesImpl();
		// getWBS maps WBS codes to their names, and getActivityCodes maps participant codes to
		// organization names.
		assertEquals(Map.of("W1", "Substation Automation", "W2", "Metering Network"), project.getWBS());
		assertEquals("Coastal Electric", project.getActivityCodes().get("CE"));
		List<ArraWbsOrgRisks> coastal = project.getAllWBS(data.coastal.getId().toString());
		assertEquals("Metering Network", coastal.get(0).getWbsName());
		// The risk count before the update, so the test can check that exactly one risk is added.
		int before = coastal.get(0).getListRisk().size();

		ArraRisk risk = new ArraRisk();
		risk.setRiskName("Collector firmware defect");
		// Adds the risk under W2 only, so the first organization's WBS must not gain it.
		project.getAllWBS2Update(List.of(risk), "W2", "ce.member");
		List<ArraRisk> after = ((ArraWbsOrgRisks) project.getAllWBS(data.coastal.getId().toString()).get(0)).getListRisk();
		assertEquals(before + 1, after.size());
		assertFalse(((ArraWbsOrgRisks) project.getAllWBS(data.northern.getId().toString()).get(0)).getListRisk().contains(risk));

		assertTrue(project.getRiskTypes().size() > 0);
		// Status and priority come back as arrays read by position: index 1 is Open and index 3 is
		// High.
		assertEquals("Open", project.getRiskStatus()[1]);
		assertEquals("High", project.getRiskPriority()[3]);
		// These counts come from the schedule: two responsible managers and four resources.
		assertEquals(2, project.getResponsibleManagers().size());
		assertEquals(4, project.getResources().size());
	}
}
