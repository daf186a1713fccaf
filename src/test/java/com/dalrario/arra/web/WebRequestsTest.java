/*
 * Runs web requests through real servlets on mock requests and sessions. A Struts ActionServlet
 * loaded with the shipped struts-config.xml handles /projectManagement.do, and the
 * SubmissionServlet handles multipart uploads and file downloads. Both servlets are static and
 * started once in startServlets, while setUp rebuilds the data before each test. The helpers hand
 * back what the tests check: action returns the request with the forwarded URL stored on it,
 * upload returns the response body, and download returns the whole response. CONTEXT and signedIn
 * are package-private because ReportServletTest uses them too.
 */
package com.dalrario.arra.web;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrario.arra.TestData;
import com.dalrario.arra.db.models.ChecklistItem;
import com.dalrario.arra.db.models.ElementTemplate;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.services.ChecklistItemServicesImpl;
import com.dalrario.arra.services.SubmissionServicesImpl;
import com.dalrario.arra.servlet.SubmissionServlet;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.security.bean.UserBean;
import com.enterprisehorizons.util.DateUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.struts.action.ActionServlet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/** The web requests, through Struts with the shipped struts-config.xml and through the upload servlet. */
class WebRequestsTest {

	/**
	 * Resources resolve against src/main/webapp in the working directory through
	 * FileSystemResourceLoader, so both servlets read the shipped WEB-INF files.
	 */
	static final MockServletContext CONTEXT = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
	private static ActionServlet struts;
	private static SubmissionServlet submission;
	private TestData data;

	@BeforeAll
	static void startServlets() throws Exception {
		MockServletConfig config = new MockServletConfig(CONTEXT, "action");
		// The "config" init parameter points the ActionServlet at the shipped Struts configuration
		// and not at a test copy.
		config.addInitParameter("config", "/WEB-INF/struts-config.xml");
		struts = new ActionServlet();
		struts.init(config);
		submission = new SubmissionServlet();
		submission.init(new MockServletConfig(CONTEXT, "submission"));
	}

	@BeforeEach
	void setUp() throws Exception {
		data = TestData.fresh();
	}

	/**
	 * The UserBean is stored under "stiUser". A null organisationId stands for the prime reviewer
	 * in these tests, and tests that pass a null session instead get no cycle list or a 401.
	 */
	static MockHttpSession signedIn(String loginId, Long organizationId) {
		UserBean user = new UserBean();
		user.setLoginId(loginId);
		user.setOrganizationId(organizationId);
		MockHttpSession session = new MockHttpSession(CONTEXT);
		session.setAttribute("stiUser", user);
		return session;
	}

	/**
	 * The servlet path must be set explicitly, because the mock request does not derive it from
	 * the URI and Struts uses it to pick the action mapping. The "method" parameter names the
	 * action method to run.
	 */
	private static MockHttpServletRequest action(String method, MockHttpSession session) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT, "GET", "/projectManagement.do");
		request.setServletPath("/projectManagement.do");
		request.setParameter("method", method);
		request.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();
		struts.service(request, response);
		// MockHttpServletResponse records a RequestDispatcher forward as its forwarded URL.
		// Copying it onto the request lets callers check the destination and the request
		// attributes set by the action from one object.
		request.setAttribute("forwardedTo", response.getForwardedUrl());
		return request;
	}

	@Test
	void projectListPage() throws Exception {
		MockHttpServletRequest request = action("showProjectList", signedIn("nu.member", data.northern.getId()));
		assertEquals("/WEB-INF/jsp/projectManagementHome.jsp", request.getAttribute("forwardedTo"));
		assertEquals(List.of("Grid Modernization Demonstration"), request.getAttribute("projectList"));
	}

	@Test
	void cycleDatesForAPrimeRecipientAndForAMember() throws Exception {
		// Northern gets March (Review Pending), April (Approved and Posted) and May (New), and
		// Coastal gets June. The expected lists leave out May, so a "New" element adds no cycle
		// date.
		TestData.element("n-03", data.northern, "Review Pending", DateUtils.getDate("03-31-2026", "MM-dd-yyyy"), "A1000", 501, 9001, 1);
		TestData.element("n-04", data.northern, "Approved and Posted", DateUtils.getDate("04-30-2026", "MM-dd-yyyy"), "A1000", 501, 9001, 1);
		TestData.element("n-05", data.northern, "New", DateUtils.getDate("05-31-2026", "MM-dd-yyyy"), "A1000", 501, 9001, 1);
		TestData.element("c-06", data.coastal, "Review Pending", DateUtils.getDate("06-30-2026", "MM-dd-yyyy"), "A2000", 504, 9005, 1);

		String[] prime = (String[]) action("showReportingCycle", signedIn("prime.reviewer", null)).getAttribute("cyclelist");
		// Both lists are sorted before comparison, so the test does not depend on the order in
		// which the action returns the dates.
		java.util.Arrays.sort(prime);
		assertArrayEquals(new String[] { "03-31-2026", "04-30-2026", "06-30-2026" }, prime);
		String[] member = (String[]) action("showReportingCycle", signedIn("nu.member", data.northern.getId())).getAttribute("cyclelist");
		java.util.Arrays.sort(member);
		assertArrayEquals(new String[] { "03-31-2026", "04-30-2026" }, member);

		// The PVMS cycle list for the member holds only 04-30-2026, the one Northern element in
		// "Approved and Posted", and this page forwards to pvmsReportHome.jsp.
		MockHttpServletRequest pvms = action("showReportingCycleForPVMS", signedIn("nu.member", data.northern.getId()));
		assertEquals("/WEB-INF/jsp/pvmsReportHome.jsp", pvms.getAttribute("forwardedTo"));
		assertArrayEquals(new String[] { "04-30-2026" }, (String[]) pvms.getAttribute("cyclelist"));

		// Without a session the action still forwards to the home page but sets no cyclelist
		// attribute.
		MockHttpServletRequest nobody = action("showReportingCycle", null);
		assertEquals("/WEB-INF/jsp/projectManagementHome.jsp", nobody.getAttribute("forwardedTo"));
		assertNull(nobody.getAttribute("cyclelist"));
	}

	/**
	 * Builds a one-part multipart body by hand, with the part named "file". The query pairs become
	 * request parameters, not part of the URI. Each pair must contain '=', or parts[1] throws.
	 * Splitting with limit 2 keeps any later '=' in the value, and values are not URL-decoded, so
	 * "chklistName=Budget justification" passes the space as is.
	 */
	static String upload(HttpServlet servlet, MockHttpSession session, String query, String fileName, String content) throws Exception {
		String boundary = "----arra-test";
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n";
		MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT, "POST", "/submission");
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setContent(body.getBytes(StandardCharsets.UTF_8));
		request.setSession(session);
		for (String pair : query.split("&")) {
			String[] parts = pair.split("=", 2);
			request.addParameter(parts[0], parts[1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getContentAsString();
	}

	@Test
	void uploadStoresTheFileAndSubmitsTheElementForReview() throws Exception {
		// A MonthlyProgress template with a validation class is registered first, because the
		// upload query names this template.
		ElementTemplate template = new ElementTemplate();
		template.setName("MonthlyProgress");
		template.setValidationClass("com.dalrario.arra.integration.validations.BaseValidatorImpl");
		template.insertData();
		MockHttpSession member = signedIn("nu.member", data.northern.getId());
		String query = "templateName=MonthlyProgress&reportingCycle=MONTHLY&cycleDate=03-31-2026";
		// The element name joins the organisation name, reporting cycle and cycle date with
		// hyphens; the stored file and the element are both looked up by it.
		String name = "Northern Utility-MONTHLY-03-31-2026";

		assertTrue(upload(submission, member, query, "march.xml", "<report/>").contains("<status>Success</status>"));
		// The uploaded file is stored under the uploadfilepath property, with the element name as
		// its file name.
		assertTrue(new File(ArraUtils.getPropertyValue("uploadfilepath") + name).isFile());
		SubmissionServicesImpl submissions = new SubmissionServicesImpl();
		ReportingElement element = submissions.getReportingElement(name);
		assertEquals("Review Pending", element.getCurrentStatus());
		assertEquals("nu.member", element.getOwnedBy());

		// A rejected element may be submitted again and returns to "Review Pending", whereas an
		// approved one is refused with an error.
		element.setCurrentStatus("Rejected");
		element.updateData();
		assertTrue(upload(submission, member, query, "march.xml", "<report/>").contains("Success"));
		assertEquals("Review Pending", submissions.getReportingElement(name).getCurrentStatus());

		element = submissions.getReportingElement(name);
		element.setCurrentStatus("Approved");
		element.updateData();
		assertTrue(upload(submission, member, query, "march.xml", "<report/>")
				.contains("<status>Error</status><message>Re-submission is not allowed in Approved state</message>"));

		// Content that is not XML fails the upload, and no April element is created as a result.
		assertTrue(upload(submission, member, query.replace("03-31", "04-30"), "april.xml", "not xml").contains("<status>Error</status>"));
		assertNull(submissions.getReportingElement("Northern Utility-MONTHLY-04-30-2026"));
		// The prime reviewer has no organisation, so an upload by that user is refused.
		assertTrue(upload(submission, signedIn("prime.reviewer", null), query, "march.xml", "<report/>")
				.contains("User is not associated to a organization."));
	}

	@Test
	void checklistDocumentAndAttachmentUploadsThenDownload() throws Exception {
		// The criteria and status are set, and the checklist upload below is matched to this item
		// by name.
		ChecklistItem item = new ChecklistItem();
		item.setName("Budget justification");
		item.setStatus("pending");
		item.setCriteria("30");
		item.insertData();
		MockHttpSession member = signedIn("nu.member", data.northern.getId());

		assertTrue(upload(submission, member, "caller=checklist&chklistName=Budget justification", "budget.pdf", "numbers")
				.contains("Success"));
		// The stored name is the item name with the space replaced by an underscore, plus the
		// uploaded extension: "Budget justification" with budget.pdf gives
		// Budget_justification.pdf.
		assertEquals("Budget_justification.pdf",
				new ChecklistItemServicesImpl().getChecklistItemByName("Budget justification").getDetailsLink());

		// An attachment keeps its uploaded name with the space replaced, so "site plan.pdf" is
		// stored as site_plan.pdf in the upload folder.
		assertTrue(upload(submission, member, "caller=attachments", "site plan.pdf", "drawing").contains("Success"));
		File stored = new File(ArraUtils.getPropertyValue("uploadfilepath") + "site_plan.pdf");
		assertEquals("drawing", Files.readString(stored.toPath()));
		// An uploadPath parameter that points outside the upload folder is refused, and the
		// following assertion checks that no file was written there.
		assertTrue(upload(submission, member, "caller=attachments&uploadPath=target/test-data/elsewhere/", "plan.pdf", "drawing")
				.contains("<status>Error</status>"));
		assertFalse(new File("target/test-data/elsewhere/plan.pdf").exists());

		// A download by full path returns the content with the base name in Content-Disposition.
		// Without a session it gives 401, and a file outside the upload folder, such as pom.xml,
		// makes the servlet throw ServletException.
		MockHttpServletResponse response = download(member, stored.getPath());
		assertEquals("drawing", response.getContentAsString());
		assertEquals("attachment; filename=\"site_plan.pdf\"", response.getHeader("Content-Disposition"));
		assertEquals(401, download(null, stored.getPath()).getStatus());
		assertThrows(ServletException.class, () -> download(member, "pom.xml"));
	}

	/**
	 * func=send selects the download branch of the SubmissionServlet, and file carries the path to
	 * send.
	 */
	private static MockHttpServletResponse download(MockHttpSession session, String file) throws Exception {
		MockHttpServletRequest download = new MockHttpServletRequest(CONTEXT, "GET", "/submission");
		download.setParameter("func", "send");
		download.setParameter("file", file);
		download.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();
		submission.service(download, response);
		return response;
	}
}
