/*
 * Tests the project-management report servlet end to end, from the request parameters to the PDF
 * text or CSV body it writes. One servlet instance is started for the whole class against the
 * context shared with WebRequestsTest, and setUp calls TestData.fresh() and adds April elements
 * before each test. Sessions come from WebRequestsTest.signedIn: a user with no organisation id
 * sees the rows of every organisation, while a member sees only its own. The rptName parameter
 * picks the report; without it the monthly progress report is produced, and type=csv switches the
 * output from PDF to CSV.
 */
package com.dalrario.arra.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrario.arra.TestData;
import com.dalrario.arra.actions.ProjectManagementReportServlet;
import com.dalrario.arra.db.models.ReportingAccomplishment;
import com.dalrario.arra.db.models.ReportingElement;
import com.enterprisehorizons.util.DateUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

/** The three reports, through the report servlet and the shipped templates. */
class ReportServletTest {

	/**
	 * Static and started once in startServlet, so every test reuses the same instance; only the
	 * data is rebuilt between tests.
	 */
	private static ProjectManagementReportServlet servlet;
	private TestData data;

	@BeforeAll
	static void startServlet() throws Exception {
		servlet = new ProjectManagementReportServlet();
		servlet.init(new MockServletConfig(WebRequestsTest.CONTEXT, "report"));
	}

	@BeforeEach
	void setUp() throws Exception {
		data = TestData.fresh();
		// Northern's April element is "Approved and Posted", and the reports for the 04-30-2026
		// cycle date read their rows from it.
		ReportingElement april = TestData.element("Northern Utility-MONTHLY-04-30-2026", data.northern, "Approved and Posted",
				DateUtils.getDate("04-30-2026", "MM-dd-yyyy"), "A1010", 501, 9003, 120);
		// The two texts hold a comma, double quotes and a newline, so the CSV assertions can check
		// how the writer quotes such fields.
		for (String text : new String[] { "Relays installed, \"North\" bay", "Relays tested\non site" }) {
			ReportingAccomplishment done = new ReportingAccomplishment();
			done.setAccomplishment(text);
			done.setIsDeleted(false);
			done.setReportElement(april);
			done.insertData();
		}
		// Coastal's element for the same date gives the prime reviewer a second organisation's
		// rows, which a Northern member must not see.
		TestData.element("Coastal Electric-MONTHLY-04-30-2026", data.coastal, "Approved and Posted",
				DateUtils.getDate("04-30-2026", "MM-dd-yyyy"), "A2000", 504, 9005, 80);
	}

	/**
	 * Parameters are name and value pairs: get(s, "rptName", "riskreport") sets one parameter, and
	 * an odd count makes parameters[i + 1] throw on the last name.
	 */
	private static MockHttpServletResponse get(MockHttpSession session, String... parameters) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(WebRequestsTest.CONTEXT, "GET", "/report");
		for (int i = 0; i < parameters.length; i += 2) {
			request.setParameter(parameters[i], parameters[i + 1]);
		}
		request.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	/**
	 * The content type is checked first, so a non-PDF answer fails on this assertion instead of
	 * failing inside the PDF parser.
	 */
	private static String pdfText(MockHttpServletResponse response) throws Exception {
		assertEquals("application/pdf", response.getContentType());
		// try-with-resources closes the loaded document once its text has been read.
		try (PDDocument document = PDDocument.load(response.getContentAsByteArray())) {
			return new PDFTextStripper().getText(document);
		}
	}

	@Test
	void riskReportListsAllRisksForAPrimeRecipientAndTheOrganisationsForAMember() throws Exception {
		String all = pdfText(get(WebRequestsTest.signedIn("prime.reviewer", null), "rptName", "riskreport"));
		assertTrue(all.contains("Relay delivery delay") && all.contains("Radio coverage gaps"));
		String own = pdfText(get(WebRequestsTest.signedIn("nu.member", data.northern.getId()), "rptName", "riskreport"));
		assertTrue(own.contains("Relay delivery delay"));
		assertFalse(own.contains("Radio coverage gaps"));
	}

	@Test
	void pvmsReportAsPdfAndCsv() throws Exception {
		MockHttpSession prime = WebRequestsTest.signedIn("prime.reviewer", null);
		String pdf = pdfText(get(prime, "rptName", "pvmsReport", "cycledate", "04-30-2026"));
		assertTrue(pdf.contains("Install relays at North substation") && pdf.contains("Deploy meter data network"));

		String csv = get(prime, "rptName", "pvmsReport", "cycledate", "04-30-2026", "type", "csv").getContentAsString();
		// The failure message is the whole CSV body, so a mismatch shows what the servlet actually
		// wrote.
		assertTrue(csv.contains("W1,Install relays at North substation,11400.0,11400.0,"), csv);
		String member = get(WebRequestsTest.signedIn("nu.member", data.northern.getId()), "rptName", "pvmsReport", "cycledate",
				"04-30-2026", "type", "csv").getContentAsString();
		assertFalse(member.contains("Deploy meter data network"));
		// No element exists for March, so the CSV for 03-31-2026 is expected to be completely
		// empty, with no header line.
		assertEquals("", get(prime, "rptName", "pvmsReport", "cycledate", "03-31-2026", "type", "csv").getContentAsString());
	}

	@Test
	void monthlyProgressReportAsPdfAndCsv() throws Exception {
		MockHttpSession member = WebRequestsTest.signedIn("nu.member", data.northern.getId());
		// No rptName is given, so this request gets the monthly progress report.
		String pdf = pdfText(get(member, "cycledate", "04-30-2026"));
		assertTrue(pdf.contains("Install relays at North substation") && pdf.contains("Relays installed"));
		assertFalse(pdf.contains("Deploy meter data network"));

		String csv = get(member, "cycledate", "04-30-2026", "type", "csv").getContentAsString();
		// The inner double quotes of the accomplishment come out as single quotes, and the field
		// is wrapped in double quotes because it holds a comma.
		assertTrue(csv.contains("Northern Utility,\"Relays installed, 'North' bay\","), csv);
		// The newline stays inside the quoted field instead of splitting the row.
		assertTrue(csv.contains("Northern Utility,\"Relays tested\non site\","), csv);
		assertTrue(csv.contains("A1010,Install relays at North substation,Field Engineer,"));
		String prime = pdfText(get(WebRequestsTest.signedIn("prime.reviewer", null), "cycledate", "04-30-2026"));
		assertTrue(prime.contains("Deploy meter data network"));
	}
}
