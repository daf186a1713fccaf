/*
 * Covers review with mail, the submission status lists, open cycle dates, merging uploads into a
 * stored element, the template folder, mailing lists, missing submissions and the element queries.
 * Each test starts from TestData.fresh() and then adds only the elements it needs. The mail test
 * starts a GreenMail SMTP server and sets SGIG.emailnotification and SMTP.port, then clears both
 * and stops the server in finally, so no later test sends mail. Some tests add a group link to a
 * user id that has no user, to show that the lists skip it.
 */
package com.dalrario.arra.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrario.arra.TestData;
import com.dalrario.arra.db.models.AuditInfo;
import com.dalrario.arra.db.models.ReportingAccomplishment;
import com.dalrario.arra.db.models.ReportingActivity;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.db.models.ReportingMilestone;
import com.dalrario.arra.db.models.SubRecipients;
import com.dalrario.arra.db.models.Vendors;
import com.dalrario.arra.models.Submission;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.db.security.model.UserGroup;
import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.magma.ecoweb.multifileupload.bean.FileDetailBean;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.nio.file.Files;
import java.time.YearMonth;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The database-only services: review, status lists, cycle dates, saving elements, templates, queries. */
class SubmissionAndReviewTest {

	private TestData data;
	private final SubmissionServicesImpl submissions = new SubmissionServicesImpl();

	@BeforeEach
	void setUp() throws Exception {
		data = TestData.fresh();
	}

	@Test
	void approveAndRejectRecordHistoryAuditAndMailTheOwner() throws Exception {
		ReportingElement element = TestData.element("nu-march", data.northern, "Review Pending", TestData.day("03-31-2026"), "A1000", 501, 9001, 10);
		// In-memory SMTP server on the test port; the two properties turn notifications on and
		// point the service at this server.
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP);
		mail.start();
		System.setProperty("SGIG.emailnotification", "true");
		System.setProperty("SMTP.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
		try {
			// Approval takes the element id as text, the reviewer and a comment. The owner's mail
			// carries a subject with the element name, a greeting with the owner's full name, and
			// the comment.
			new ReviewServicesImpl().approveReportingElement(element.getId().toString(), "prime.reviewer", "Looks complete");
			// Waits up to 5000 ms for one message before reading it.
			assertTrue(mail.waitForIncomingEmail(5000, 1));
			MimeMessage received = mail.getReceivedMessages()[0];
			assertEquals("Reporting element nu-march approved", received.getSubject());
			assertEquals("nora@example.org", received.getAllRecipients()[0].toString());
			assertTrue(((String) received.getContent()).contains("Dear Nora Member"));
			assertTrue(((String) received.getContent()).contains("Looks complete"));
		} finally {
			System.clearProperty("SGIG.emailnotification");
			System.clearProperty("SMTP.port");
			mail.stop();
		}
		// After approval the stored element holds Approved status, the reviewer, and the comment
		// as its first history entry.
		ReportingElement approved = submissions.getReportingElement("nu-march");
		assertEquals("Approved", approved.getCurrentStatus());
		assertEquals("prime.reviewer", approved.getReviewedBy());
		assertEquals("Looks complete", approved.getHistory().iterator().next().getComments());
		List<String> audit = ((List<AuditInfo>) new AuditInfo().retrieve()).stream().map(AuditInfo::getActionType)
				.collect(Collectors.toList());
		// Approval writes audit rows tagged submissions-review and email.
		assertTrue(audit.contains("submissions-review") && audit.contains("email"));

		// Rejecting records a second history entry, so the element has two in all.
		new ReviewServicesImpl().rejectReportingElement(element.getId().toString(), "prime.reviewer", "Hours missing");
		assertEquals("Rejected", submissions.getReportingElement("nu-march").getCurrentStatus());
		assertEquals(2, submissions.getReportingElement("nu-march").getHistory().size());
		// An id with no element behind it, and a null id, both fail.
		assertThrows(Exception.class, () -> new ReviewServicesImpl().approveReportingElement("999", "prime.reviewer", ""));
		assertThrows(Exception.class, () -> new ReviewServicesImpl().approveReportingElement(null, "prime.reviewer", ""));
	}

	@Test
	void statusListsShowSubmittedAndPostedElements() {
		// Element names follow the pattern the save code uses: organization name, cycle, cycle
		// date.
		TestData.element("Northern Utility-MONTHLY-03-31-2026", data.northern, "Review Pending", TestData.day("03-31-2026"), "A1000", 501, 9001, 10);
		TestData.element("Northern Utility-MONTHLY-02-28-2026", data.northern, "New", TestData.day("02-28-2026"), "A1000", 501, 9001, 10);
		ReportingElement posted = TestData.element("Coastal-02", data.coastal, "Approved and Posted", TestData.day("02-28-2026"), "A2000", 504, 9005, 10);
		// The posted element gets a reviewer, so its row in the list of posted elements has a
		// contact.
		posted.setReviewedBy("prime.reviewer");
		posted.updateData();

		// The internal list gives two of the three elements. Its Review Pending row names the
		// owner's organization, the owner's last name and the colour for that status.
		List<Submission> internal = submissions.getInternalSubmissionStatusList();
		assertEquals(2, internal.size());
		Submission pending = internal.stream().filter(s -> s.getStatus().equals("Review Pending")).findFirst().get();
		assertEquals("Northern Utility", pending.getOrganizationName());
		assertEquals("Member", pending.getContactPerson());
		assertEquals("0x3300CC", pending.getColor());

		// The list of posted elements holds only the posted one, with the reviewer's last name as
		// its contact.
		List<Submission> doe = submissions.getDOESubmissionStatusList();
		assertEquals(1, doe.size());
		assertEquals("Reviewer", doe.get(0).getContactPerson());
	}

	@Test
	void openCycleDatesLeaveOutCyclesWithAnElement() {
		// Keys are cycle-end dates and values are the cycle range as start To end text; cycles
		// before the project start are absent. A null organization applies no filter.
		Map<String, String> all = submissions.getDatesFortheReportingCycle("MONTHLY", null);
		assertEquals("03-01-2026 To 03-31-2026", all.get("03-31-2026"));
		assertFalse(all.containsKey("12-31-2025"));
		// Once an organization has an element for a cycle, that cycle drops out of its open dates,
		// which leaves exactly one fewer.
		TestData.element("nu-march", data.northern, "Review Pending", TestData.day("03-31-2026"), "A1000", 501, 9001, 10);
		Map<String, String> open = submissions.getDatesFortheReportingCycle("MONTHLY", data.northern.getId().toString());
		assertEquals(all.size() - 1, open.size());
		assertFalse(open.containsKey("03-31-2026"));
		// An unknown cycle name gives null, not an empty map.
		assertNull(submissions.getDatesFortheReportingCycle("DAILY", null));
		// Jobs-report periods are quarter ranges keyed by the same start To end text.
		assertTrue(submissions.getDatesFortheJobsReport().containsKey("01-01-2026 To 03-31-2026"));
		assertTrue(submissions.getDatesFortheReportingCycle("WEEKLY", null).containsKey("01-16-2026"));
	}

	/**
	 * resAssignObjId is derived as resObjId plus 8500, so 501 gives 9001, the same pair the base
	 * element helper uses. keep goes into the deleted flag, where true means the upload keeps the
	 * row.
	 */
	private static ReportingActivity activity(String activityId, long resObjId, Boolean keep, double hours) {
		ReportingActivity activity = new ReportingActivity();
		activity.setActivityId(activityId);
		activity.setResObjId(resObjId);
		activity.setResAssignObjId(resObjId + 8500);
		activity.setResReportingUnits(hours);
		activity.setIsDeleted(keep);
		return activity;
	}

	/**
	 * A null id marks a new accomplishment. An existing id with deleted set true removes the
	 * stored one in a later upload.
	 */
	private static ReportingAccomplishment accomplishment(Long id, String text, boolean deleted) {
		ReportingAccomplishment accomplishment = new ReportingAccomplishment();
		accomplishment.setId(id);
		accomplishment.setAccomplishment(text);
		accomplishment.setIsDeleted(deleted);
		return accomplishment;
	}

	@Test
	void writeActivitiesToFileStoresANewElementThenMergesTheNextUpload() throws Exception {
		String orgId = data.northern.getId().toString();
		ReportingElement upload = new ReportingElement();
		upload.getActivities().add(activity("A1000", 501, true, 40));
		upload.getActivities().add(activity("A1010", 501, false, 5));
		upload.getAccomplishments().add(accomplishment(null, "Relay design approved", false));
		upload.getAccomplishments().add(accomplishment(null, "Dropped line", true));
		ReportingMilestone noDates = new ReportingMilestone();
		noDates.setActivityId("M1000");
		noDates.setIsDeleted(false);
		upload.getMilestones().add(noDates);
		upload.setComments("First month");
		// The first save passes no element name, so the service names the element from the
		// organization name, MONTHLY and the cycle date, and sets its status to New.
		submissions.writeActivitiesToFile(upload, orgId, "nu.member", "03-31-2026", null);

		String name = "Northern Utility-MONTHLY-03-31-2026";
		ReportingElement stored = submissions.getReportingElement(name);
		assertEquals("New", stored.getCurrentStatus());
		assertEquals(TestData.day("03-31-2026"), new Date(stored.getCycleDate().getTime()));
		// Only the activity flagged true and the accomplishment not deleted are stored. The
		// milestone is dropped because it has no actual dates.
		assertEquals(1, stored.getActivities().size(), "only activities flagged to keep are stored");
		assertEquals(1, stored.getAccomplishments().size());
		assertTrue(stored.getMilestones().isEmpty(), "a milestone without actual dates is dropped");

		ReportingElement next = new ReportingElement();
		ReportingActivity storedActivity = stored.getActivities().iterator().next();
		ReportingActivity changed = activity("A1000", 501, true, 64);
		// Reusing the stored id makes this activity replace the stored one, so A1000 now shows 64
		// hours instead of appearing in a second row.
		changed.setId(storedActivity.getId());
		next.getActivities().add(changed);
		next.getActivities().add(activity("A1010", 502, true, 12));
		Long accomplishmentId = stored.getAccomplishments().iterator().next().getId();
		// Deleting the stored accomplishment by its id while adding a new one leaves exactly one
		// accomplishment, holding the new text.
		next.getAccomplishments().add(accomplishment(accomplishmentId, null, true));
		next.getAccomplishments().add(accomplishment(null, "Relays ordered", false));
		submissions.writeActivitiesToFile(next, orgId, "nu.member", "03-31-2026", name);

		ReportingElement merged = submissions.getReportingElement(name);
		assertEquals(2, merged.getActivities().size());
		assertEquals(64d, merged.getActivities().stream().filter(a -> a.getActivityId().equals("A1000")).findFirst().get()
				.getResReportingUnits());
		assertEquals(1, merged.getAccomplishments().size());
		assertEquals("Relays ordered", merged.getAccomplishments().iterator().next().getAccomplishment());

		// An upload with nothing in it fails with EHRuntimeException.
		assertThrows(EHRuntimeException.class, () -> submissions.writeActivitiesToFile(new ReportingElement(), orgId, "x", "03-31-2026", null));

		// Submitting moves the element from New to Review Pending. After it is deleted by name, a
		// lookup returns null.
		submissions.submitReportingElement("nu.member", name);
		assertEquals("Review Pending", submissions.getReportingElement(name).getCurrentStatus());
		submissions.deleteReportingElement(name);
		assertNull(submissions.getReportingElement(name));
	}

	@Test
	void templateListHoldsThePlaceholderAndTheXlsFiles() throws Exception {
		// The folder comes from the projecttemplatepath property. Both files are written, but only
		// the .xls file is listed, after the placeholder entry at the head of the list.
		File folder = new File(ArraUtils.getPropertyValue("projecttemplatepath"));
		folder.mkdirs();
		Files.write(new File(folder, "MonthlyReport.xls").toPath(), new byte[] { 1 });
		Files.write(new File(folder, "notes.txt").toPath(), new byte[] { 1 });
		List<String> names = submissions.getTemplateList().stream().map(FileDetailBean::getValue).collect(Collectors.toList());
		assertEquals(List.of("--select file--", "MonthlyReport.xls"), names);
	}

	/** Links a user that no longer exists to the group. */
	private static void removedUserIn(String groupName) {
		UserGroup link = new UserGroup();
		// No user row exists with id 999999, so the group now holds a link whose user cannot be
		// found.
		link.setUserId(999999L);
		link.setGroupId(ArraUtils.getGroup(groupName).getId());
		link.insertData();
	}

	@Test
	void mailingListsSkipRemovedUsersAndCheckTheCycleDate() {
		removedUserIn("PrimeRecipients");
		removedUserIn("SubRecipients");
		// The prime-recipient mailing list gives only the existing reviewer's address; the
		// dangling link adds nothing and causes no error.
		assertEquals("pat@example.org", ArraUtils.getRecipientsEmailids());
		// Without a submission for the cycle date an organisation's members are listed.
		YearMonth now = YearMonth.now();
		// A Review Pending element for the first organization, dated at the end of the month four
		// months from now. With offset 4, the monthly list then names only the second
		// organization's member.
		TestData.element("Northern Utility-MONTHLY", data.northern, "Review Pending",
				java.sql.Date.valueOf(now.plusMonths(4).atEndOfMonth()), "A1000", 501, 9001, 10);
		assertEquals("carl@example.org", ArraUtils.getEmailIdsByGroupAndReportCycle("SubRecipients", "MONTHLY", 4, false));
		// Works out the last month of the current quarter; for month 5 that is (5 - 1) / 3 * 3 + 3
		// = 6. With an Approved element of the second organization for that quarter, offset 0
		// lists only the first organization's member.
		TestData.element("Coastal Electric-QUARTERLY", data.coastal, "Approved",
				java.sql.Date.valueOf(now.withMonth((now.getMonthValue() - 1) / 3 * 3 + 3).atEndOfMonth()), "A2000", 504, 9005, 10);
		assertEquals("nora@example.org", ArraUtils.getEmailIdsByGroupAndReportCycle("SubRecipients", "QUARTERLY", 0, false));
	}

	@Test
	void missingSubmissionsCoverEveryOpenCycleOfEachOrganisation() {
		removedUserIn("SubRecipients");
		// One monthly cycle for each month since the project start.
		int cycles = ArraUtils.getMonths(ArraUtils.getProjectStartDate()).size();
		TestData.element("nu-march", data.northern, "Review Pending", TestData.day("03-31-2026"), "A1000", 501, 9001, 10);
		DataReportServiceImpl reports = new DataReportServiceImpl();
		// The first organization misses every cycle except the one it submitted. With no
		// organization given, both are counted, 2 × cycles − 1 in all, and the second organization
		// misses every cycle.
		assertEquals(cycles - 1, reports.getMissingSubmissions(data.northern.getId().toString()).size());
		List<Submission> all = reports.getMissingSubmissions(null);
		assertEquals(2 * cycles - 1, all.size());
		assertEquals(cycles, all.stream().filter(s -> s.getOrganizationName().equals("Coastal Electric")).count());
	}

	@Test
	void subRecipientAndVendorDataOrAnErrorWhenThereIsNone() {
		DataReportServiceImpl reports = new DataReportServiceImpl();
		// With no sub-recipient rows the service throws instead of returning an empty list.
		assertThrows(EHRuntimeException.class, reports::getSubRecipientData);
		SubRecipients sub = new SubRecipients();
		sub.setDunsNumber("123456789");
		sub.setAmountOfSubAward(25000d);
		sub.insertData();
		Vendors vendor = new Vendors();
		vendor.setName("Relay Supply Co");
		vendor.insertData();
		// Both tables are emptied before each test, so each holds only the row inserted here.
		assertEquals("123456789", reports.getSubRecipientData().get(0).getDunsNumber());
		assertEquals("Relay Supply Co", reports.getVendorData().get(0).getName());
	}

	@Test
	void reportElementQueriesFilterByOwnerStatusOrganisationAndCycle() {
		TestData.element("Northern Utility-MONTHLY-03-31-2026", data.northern, "Approved and Posted", TestData.day("03-31-2026"), "A1000", 501, 9001, 10);
		TestData.element("Northern Utility-MONTHLY-04-30-2026", data.northern, "New", TestData.day("04-30-2026"), "A1000", 501, 9001, 10);
		TestData.element("Coastal Electric-MONTHLY-03-31-2026", data.coastal, "Review Pending", TestData.day("03-31-2026"), "A2000", 504, 9005, 10);
		ReportElementServicesImpl queries = new ReportElementServicesImpl();
		// All three elements count for the member, because every element the helper builds is
		// owned by that member, whatever its organization.
		assertEquals(3, queries.getAllReportingElementsByOwner("nu.member").size());
		// Posted elements come back with colour 0x336633.
		assertEquals("0x336633", queries.getReportingElementsBySingleStatus("Approved and Posted").get(0).getColor());
		assertEquals(2, queries.getReportingElementsByOrgStatus(data.northern.getId(), "New").size() + 1);
		assertEquals(1, queries.getReportingElementsByOrgStatus(data.northern.getId()).size());
		// The name patterns use SQL LIKE wildcards; together the two calls find both elements for
		// that cycle date, one per organization.
		assertEquals(2, queries.getReportingElements("Northern Utility%", "03-31-2026").size()
				+ queries.getReportingElements("Coastal%", "03-31-2026").size());
		// Finds the elements not in the given status on that cycle date: the posted one and the
		// pending one.
		assertEquals(2, queries.getReportingElementsByNeStatusCycleDate("New", "03-31-2026").size());
		// Matches the status on or before the cycle date, so the posted element counts for a later
		// date but not for an earlier one.
		assertEquals(1, queries.getReportingElementsByStatusLECycleDate("Approved and Posted", "04-30-2026").size());
		assertEquals(0, queries.getReportingElementsByStatusLECycleDate("Approved and Posted", "02-28-2026").size());
		// An unknown template name gives null.
		assertNull(queries.getReportingTemplate("none"));
	}
}
