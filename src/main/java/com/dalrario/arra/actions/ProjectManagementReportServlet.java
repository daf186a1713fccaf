/*
 * Serves project-management reports over HTTP, choosing by the rptName parameter between a risk
 * report, a PVMS report and, by default, a monthly progress report. Each branch reads the
 * logged-in user from the session attribute stiUser and loads rows from the integration connection
 * made by ProjectManagementFactory, from ReportElementServicesImpl, or from both. It then flattens
 * them into value objects. Those rows feed a JasperReports template compiled from the configured
 * template directory on every request. The filled report is saved there as a PDF file and streamed
 * back; for the PVMS and monthly reports, a type parameter selects CSV output instead. Errors are
 * logged and answered with a short HTML message on the response stream.
 */
package com.dalrario.arra.actions;

import com.enterprisehorizons.magma.server.BaseServlet;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.ReportingAccomplishment;
import com.dalrario.arra.db.models.ReportingActivity;
import com.dalrario.arra.db.models.ReportingActivityAttachment;
import com.dalrario.arra.db.models.ReportingChange;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.db.models.ReportingIssue;
import com.dalrario.arra.integration.IProjectManagement;
import com.dalrario.arra.integration.ProjectManagementFactory;
import com.dalrario.arra.integration.vo.ArraAccomplishments;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraAnticipatedProbs;
import com.dalrario.arra.integration.vo.ArraApproachChanges;
import com.dalrario.arra.integration.vo.ArraPvmsReport;
import com.dalrario.arra.integration.vo.ArraSubmitterComments;
import com.dalrario.arra.integration.vo.ProjectReport;
import com.dalrario.arra.services.ReportElementServicesImpl;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.security.bean.UserBean;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;

public class ProjectManagementReportServlet extends BaseServlet {

	private static final long serialVersionUID = 1L;
	/**
	 * Field separator for CSV rows; values containing it are wrapped in quotes by validateContent.
	 */
	private static final String CSV_DELIMITOR = ",";

	/**
	 * CRLF line terminator written after every CSV row, column header and section title.
	 */
	private static final String NEW_LINE = "\r\n";

	public ProjectManagementReportServlet() {
		super();

	}

	/**
	 * GET is handled exactly like POST, so a report can be requested by a plain link carrying
	 * query parameters.
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);

	}

	/**
	 * Dispatches on rptName, compared without regard to case. "riskreport" or "RISKREPORT" selects
	 * the risk report and "pvmsreport" the PVMS report. Any other value, including a missing one,
	 * falls through to the monthly progress report.
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String rptName = request.getParameter("rptName");
		String risk = "riskreport";
		String pvms = "pvmsReport";

		if (!StringUtils.isNull(rptName)
				&& rptName.equalsIgnoreCase(risk)) {
			generateRiskReport(request, response);
		} else if (!StringUtils.isNull(rptName)
				&& rptName.equalsIgnoreCase(pvms)) {
			generatePVMSReport(request, response);
		} else

			generateMonthlyProgressReport(request, response);

	}

	/**
	 * Builds the risk report. The type parameter is not read here, so this report is always
	 * produced as a PDF or as an error message.
	 */
	private void generateRiskReport(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// The stream is taken before the try so that both catch blocks can write their error text
		// to it.
		ServletOutputStream outputStream = response.getOutputStream();
		JasperReport jasperReport = null;
		JasperPrint jasperPrint = null;
		JRPdfExporter exporter = null;
		Map parameters = null;
		JRBeanCollectionDataSource dataSource = null;
		List arraRisks = null;
		try {
			IProjectManagement projectManagement = null;
			// The connection class comes from ArraUtils.getIntegratonClass, so the factory decides
			// which integration backend answers the queries.
			projectManagement = ProjectManagementFactory
					.getPMConnection(ArraUtils.getIntegratonClass());
			// Directory of the .jrxml templates, read from the SGIG configuration group. File
			// names are appended to it directly, so it must end with a separator for them to land
			// inside it.
			String reportPath = GenericConfigurationManager.getInstance().getProperty("SGIG", "reporttemplates");
			// getSession(false) does not create a session. With no session or no stiUser
			// attribute, the following lines throw, and the outer catch answers with the compile
			// error message.
			UserBean userBean = (UserBean) request.getSession(false)
					.getAttribute("stiUser");
			String loginId = userBean.getLoginId();
			String projectId = ArraUtils.getPropertyValue("projectname");
			// Prime recipients see every risk of the configured project. An empty login or a
			// non-prime user gets only the risks of the WBS entries mapped to that user's
			// organization.
			if (!StringUtils.isNull(loginId)
					&& ArraUtils.isPrimeRecipient(loginId)) {
				arraRisks = projectManagement
						.getArraRisksByProjectName(projectId);
			} else {
				arraRisks = projectManagement.getArraRisksByOrgList(projectId,
						ArraUtils.getOrganizationWbs(userBean.getOrganizationId()));
			}

			// Each risk object becomes one record of the main report.
			dataSource = new JRBeanCollectionDataSource(arraRisks);
			parameters = new HashMap();
			// SUBREPORT_DIR passes the template directory to the template, and TableDataSource
			// supplies a source of 50 empty records under that name.
			parameters.put("SUBREPORT_DIR", reportPath);
			parameters.put("TableDataSource", new JREmptyDataSource(50));
			// The template is compiled from source on every request, so changes to Risk.jrxml
			// apply without a restart, but each request pays the compile cost.
			jasperReport = JasperCompileManager.compileReport(reportPath
					+ "Risk.jrxml");
			jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, dataSource);
			// The filled report is first written to a file in the template directory, named from
			// the login id, and then rendered again into bytes for the response. reportOutputFile
			// throws IOException for a name that would resolve outside that directory.
			exporter = new JRPdfExporter();
			exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
					reportOutputFile(reportPath, userBean.getLoginId() + "RiskReport.pdf"));
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.exportReport();
			// Failures while streaming the PDF are handled here without logging and reported as a
			// generation error, which is distinct from the compile message below.
			try {
				response.setContentType("application/pdf");
				outputStream.write(JasperExportManager.exportReportToPdf(jasperPrint));
				outputStream.flush();
			} catch (Exception ex) {
				response.setContentType("text/html");
				outputStream.println("<center><b><i>-- Error occurred while generating the report--</i></b></center>");
			}

		} catch (Exception ex) {
			// Every earlier failure lands here with its stack trace logged. This includes data
			// loading, compiling, filling, the file export and a rejected file name.
			Logger.error(ex.getMessage(),
					ProjectManagementReportServlet.class, ex);
			outputStream.println("<center><b><i>-- Error occurred while compiling the report--</i></b></center>");
		}

	}

	/**
	 * Builds the PVMS report from getPVMSReportData. It produces a PDF when the type parameter is
	 * absent and a CSV download otherwise; only the presence of type matters, not its value.
	 */
	private void generatePVMSReport(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ServletOutputStream outputStream = response.getOutputStream();
		JasperReport jasperReport = null;
		JasperPrint jasperPrint = null;
		JRPdfExporter exporter = null;
		Map parameters = null;
		JRBeanCollectionDataSource dataSource = null;
		StringBuffer strBuffer = null;
		String type = request.getParameter("type");
		try {

			String reportPath = GenericConfigurationManager.getInstance().getProperty("SGIG", "reporttemplates");
			// Loaded before the template is compiled. A failure there arrives as a
			// ServletException and ends in the outer catch, so it is logged twice.
			List pvmsReportData = getPVMSReportData(request, response);

			UserBean userBean = (UserBean) request.getSession(false)
					.getAttribute("stiUser");

			// Each ArraPvmsReport becomes one record; the list from getPVMSReportData is passed on
			// exactly as returned.
			dataSource = new JRBeanCollectionDataSource(pvmsReportData);
			// cycledate names the reporting cycle. Here it is used only in output file names, and
			// getPVMSReportData reads it again for its queries.
			String cycleDate = request.getParameter("cycledate");
			parameters = new HashMap();
			parameters.put("SUBREPORT_DIR", reportPath);
			parameters.put("TableDataSource", new JREmptyDataSource(50));
			jasperReport = JasperCompileManager.compileReport(reportPath
					+ "PVMS.jrxml");
			jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, dataSource);

			if (type == null) {
				exporter = new JRPdfExporter();
				// The output name is the login id, "_PVMS.pdf_" and the cycle, so login u1 with
				// cycle C1 gives u1_PVMS.pdf_C1.
				exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
						reportOutputFile(reportPath, userBean.getLoginId() + "_PVMS.pdf_"
								+ cycleDate));
				exporter.setParameter(JRExporterParameter.JASPER_PRINT,
						jasperPrint);
				exporter.exportReport();
				try {
					response.setContentType("application/pdf");
					outputStream.write(JasperExportManager.exportReportToPdf(jasperPrint));
					outputStream.flush();
				} catch (Exception ex) {
					response.setContentType("text/html");
					outputStream.println("<center><b><i>-- Error occurred while generating the report--</i></b></center>");
				}
			} else {

				ServletOutputStream fileOutputStream = null;

				strBuffer = new StringBuffer();
				try {

					// Headers are set before any body byte is written, because they cannot change
					// once the response is committed.
					response.setHeader("Content-Disposition",
							"attachment; fileName=PVMS_" + cycleDate + ".csv");

					response.setContentType("application/vnd.ms-excel");

					// With no rows nothing is written to the body, so the download is an empty
					// file.
					if (pvmsReportData != null && pvmsReportData.size() > 0) {
						// This is the same response stream already held in outputStream, so error
						// text from the catch below lands in the same body.
						fileOutputStream = response.getOutputStream();
						fileOutputStream.write(NEW_LINE.getBytes());
						fileOutputStream.write("PVMS Reporting".getBytes());
						fileOutputStream.write(NEW_LINE.getBytes());

						// Ten column titles, matching the ten values appended for each row below.
						fileOutputStream
								.write("Wbs,Task Name,A C W P,B C W P,B C W S,E T C,BAC,Actual Start Date,Actual End Date,Cumulative Expenditure"
										.getBytes());
						fileOutputStream.write(NEW_LINE.getBytes());

						Iterator itr = pvmsReportData.iterator();
						ArraPvmsReport pvmsReport = null;
						while (itr.hasNext()) {
							pvmsReport = (ArraPvmsReport) itr.next();
							// Only the task name goes through validateContent; numeric and date
							// fields are appended as their string forms. A null field becomes an
							// empty column, so every row keeps ten columns separated by nine
							// commas.
							strBuffer
									.append(pvmsReport.getWbsItemNumber() == null ? ""
											: pvmsReport.getWbsItemNumber())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport.getTaskName() == null ? ""
											: validateContent(pvmsReport
													.getTaskName()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport
											.getActCostWrkPerformed() == null ? ""
											: pvmsReport
													.getActCostWrkPerformed())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport
											.getBudgCostWrkPerformed() == null ? ""
											: pvmsReport
													.getBudgCostWrkPerformed())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport
											.getBudgCostWrkScheduled() == null ? ""
											: pvmsReport
													.getBudgCostWrkScheduled())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport.getEstimateComplete() == null ? ""
											: pvmsReport.getEstimateComplete())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport.getBudgCompletion() == null ? ""
											: pvmsReport.getBudgCompletion())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport
											.getActualStartDate() == null ? ""
											: pvmsReport.getActualStartDate())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport.getActualEndDate() == null ? ""
											: pvmsReport.getActualEndDate())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(pvmsReport.getCumulativeExp() == null ? ""
											: pvmsReport.getCumulativeExp());
							strBuffer.append(NEW_LINE);

						}
						// All rows are buffered and then written in one call after the loop.
						fileOutputStream.write(strBuffer.toString().getBytes());
					}

				} catch (Exception ex) {
					response.setContentType("text/html");
					outputStream.println("<center><b><i>-- Error occurred while generating the report--</i></b></center>");
				}
			}
		} catch (Exception ex) {
			Logger.error(ex.getMessage(),
					ProjectManagementReportServlet.class, ex);
			outputStream.println("<center><b><i>-- Error occurred while compiling the report--</i></b></center>");
		}

	}

	/**
	 * Builds the monthly progress report from the reporting elements of one cycle. The output is a
	 * PDF, or a six-section CSV when type is present.
	 */
	private void generateMonthlyProgressReport(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ServletOutputStream outputStream = response.getOutputStream();
		JasperReport jasperReport = null;
		JasperPrint jasperPrint = null;
		JRPdfExporter exporter = null;
		Map parameters = null;
		JRBeanCollectionDataSource dataSource = null;
		List reportElements = null;
		ServletOutputStream fileOutputStream = null;
		Map<String, String> activityIdNames = null;
		List<ArraAccomplishments> arraAccomplishmentsList = null;
		List<ArraActivity> activitiesList = null;
		List<ArraApproachChanges> arraApproachChangesList = null;
		List<ArraAnticipatedProbs> arraAnticipatedProbsList = null;
		List<ArraSubmitterComments> arraSubCommentList = null;
		List<ArraSubmitterComments> arraAttachementList = null;
		ProjectReport projectReport = null;

		List<Object> objects = null;
		StringBuffer strBuffer = null;
		String type = request.getParameter("type");

		try {
			Map<Integer, String> resourceCodeNames = null;
			IProjectManagement projectManagement = null;
			projectManagement = ProjectManagementFactory
					.getPMConnection(ArraUtils.getIntegratonClass());
			// Resource-code names and activity names are fetched from the integration connection
			// before anything else. A failure there therefore produces only the compile error
			// message.
			resourceCodeNames = projectManagement.getResourceCodeNames(ArraUtils.getPropertyValue("resourcecodetype"));
			activityIdNames = projectManagement
					.getActivitiNamesByProjectName(ArraUtils.getPropertyValue("projectname"));

			String reportPath = GenericConfigurationManager.getInstance().getProperty("SGIG", "reporttemplates");
			String cycleDate = request.getParameter("cycledate");
			UserBean userBean = (UserBean) request.getSession(false)
					.getAttribute("stiUser");
			ReportElementServicesImpl rptService = new ReportElementServicesImpl();

			String loginId = userBean.getLoginId();
			// CSV headers are set here, before the data is loaded, so they are already in place
			// when the CSV writing starts further down.
			if (type != null) {
				response.setHeader("Content-Disposition",
						"attachment; fileName=\"Monthly Progress Report_" + cycleDate + ".csv\"");
				response.setContentType("application/vnd.ms-excel");
			}
			// A non-prime user with a login sees their own organization's elements for the cycle.
			// Prime recipients, or a missing login, get the elements queried with status "New" and
			// the cycle date.
			if (!StringUtils.isNull(loginId) && !ArraUtils.isPrimeRecipient(loginId)) {
				reportElements = rptService.getReportingElementsByOrgStatusCycle(userBean.getOrganizationId(),
						cycleDate);
			} else
				reportElements = rptService.getReportingElementsByNeStatusCycleDate("New", cycleDate);
			objects = new ArrayList<Object>();
			// Each helper returns null when reportElements is null or empty, so the CSV writer
			// checks every list before iterating it.
			arraAccomplishmentsList = getArraAccomplishments(reportElements);
			activitiesList = getActivitiesList(reportElements, resourceCodeNames, activityIdNames);
			arraApproachChangesList = getArraChangeInApproach(reportElements);
			arraAnticipatedProbsList = getAnticipatedProbs(reportElements);
			arraSubCommentList = getArraSubmitterComments(reportElements);
			arraAttachementList = getAttachementList(reportElements,
					request.getContextPath());

			// All six lists travel in one ProjectReport bean, and the data source holds only that
			// bean. The main report therefore has a single record and reaches the lists as its
			// properties.
			projectReport = new ProjectReport();
			projectReport.setAccomplishList(arraAccomplishmentsList);
			projectReport.setAnticipatedProbs(arraAnticipatedProbsList);
			projectReport.setApproachChanges(arraApproachChangesList);
			projectReport.setSubComentList(arraSubCommentList);
			projectReport.setAttachmentList(arraAttachementList);
			projectReport.setActivitiesList(activitiesList);
			objects.add(projectReport);
			dataSource = new JRBeanCollectionDataSource(objects);
			parameters = new HashMap();
			parameters.put("SUBREPORT_DIR", reportPath);
			parameters.put("TableDataSource", new JREmptyDataSource(50));
			// The remaining parameters are fixed values for the report header, together with the
			// chosen cycle as the reporting period.
			parameters.put("DOE_AWARD_NO", "DOE-PMB-052610");
			parameters.put("RECIPIENT_NAME", "Example Power Services Inc");
			parameters.put("REP_PERIOD", cycleDate);
			parameters
					.put("PROJECT_NAME",
							"Deployment & Integration of Synchro Phasor Technology through Example Power PMU Synchro Phasor Hardening");
			parameters.put("PRINCIPAL_INVESTIGATOR", "JOHN SAMPLE");
			parameters.put("TELEPHONE_NO", "(555) 010 0100");
			parameters.put("EMAIL_ID", "jsample@power.example");
			jasperReport = JasperCompileManager.compileReport(reportPath
					+ "ProjectManagementReport.jrxml");
			jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, dataSource);
			// Same PDF path as the other reports. The file name is the login id, "-Monthly", the
			// cycle and ".pdf", so u1 with C1 gives u1-MonthlyC1.pdf.
			if (type == null) {
				exporter = new JRPdfExporter();
				exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
						reportOutputFile(reportPath, userBean.getLoginId() + "-Monthly"
								+ cycleDate + ".pdf"));
				exporter.setParameter(JRExporterParameter.JASPER_PRINT,
						jasperPrint);
				exporter.exportReport();
				try {
					response.setContentType("application/pdf");
					outputStream.write(JasperExportManager.exportReportToPdf(jasperPrint));
					outputStream.flush();
				} catch (Exception ex) {
					response.setContentType("text/html");
					outputStream.println("<center><b><i>-- Error occurred while generating the report--</i></b></center>");
				}
			} else {

				try {

					// One buffer serves all six sections and is cleared with setLength(0) before
					// each section's rows are appended.
					strBuffer = new StringBuffer();

					fileOutputStream = response.getOutputStream();
					fileOutputStream.write("1. Reported Activities"
							.getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());

					// Nine column titles for the activity rows; each row below appends eight
					// delimited values followed by the status.
					fileOutputStream
							.write("Acitvity Id,Name,Resource Name,Actual Start,Actual Finish, Reported Units,Expected Finish,Remaining Duration, Finish Status"
									.getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					if (activitiesList != null && activitiesList.size() > 0) {
						Iterator iter = activitiesList.iterator();

						ArraActivity activity = null;
						while (iter.hasNext()) {
							activity = (ArraActivity) iter.next();
							// Text fields go through validateContent, and dates, units and
							// durations are appended as their string forms. A null value becomes
							// an empty column.
							strBuffer
									.append(activity.getActivityId() == null ? ""
											: validateContent(activity
													.getActivityId()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(activity.getActivityName() == null ? ""
											: validateContent(activity
													.getActivityName()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(activity.getResName() == null ? ""
											: validateContent(activity
													.getResName()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(activity.getResActualStartDt() == null ? ""
											: activity.getResActualStartDt())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(activity.getResActualFinishDt() == null ? ""
											: activity.getResActualFinishDt())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(activity.getResReportingUnits() == null ? ""
											: activity.getResReportingUnits())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(activity.getExpectedFinishDt() == null ? ""
											: activity.getExpectedFinishDt())
									.append(CSV_DELIMITOR);
							strBuffer
									.append(activity
											.getResRemainingDuration() == null ? ""
											: activity
													.getResRemainingDuration())
									.append(CSV_DELIMITOR);

							// The status ends the row and is appended as it is.
							strBuffer
									.append(activity.getStatus())
									.append(NEW_LINE);
						}
						fileOutputStream.write(strBuffer.toString().getBytes());
					}

					// Accomplishment rows list the organization, the text and the comments, each
					// quoted when needed.
					fileOutputStream
							.write("2. Major Accomplishments".getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					fileOutputStream
							.write("Organization,Accomplishment,Comments"
									.getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					// The buffer is cleared here before the emptiness check, while later sections
					// clear it inside the check. Either way, a section with no rows writes only
					// its title and column header.
					strBuffer.setLength(0);
					if (arraAccomplishmentsList != null
							&& arraAccomplishmentsList.size() > 0) {
						Iterator iter = arraAccomplishmentsList.iterator();
						ArraAccomplishments baseAccomp = null;
						while (iter.hasNext()) {
							baseAccomp = (ArraAccomplishments) iter.next();
							strBuffer
									.append(baseAccomp.getOrganization() == null ? ""
											: validateContent(baseAccomp
													.getOrganization()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(baseAccomp.getAccomplishment() == null ? ""
											: validateContent(baseAccomp
													.getAccomplishment()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(baseAccomp.getComments() == null ? ""
											: validateContent(baseAccomp
													.getComments()))
									.append(NEW_LINE);

						}
						fileOutputStream.write(strBuffer.toString().getBytes());
					}
					fileOutputStream.write(NEW_LINE.getBytes());
					// From this section on, a blank line precedes each section title.
					fileOutputStream.write("3.Changes in Approach".getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					// Six columns. The last one, Date of Approval, is filled from the comments
					// field, which getArraChangeInApproach sets to the formatted approval date;
					// the approval column shows Yes or No.
					fileOutputStream
							.write("Organization,Previous Approach,Change in Approach,Reasons for change,Approved by Contracting Officer?,Date of Approval"
									.getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					if (arraApproachChangesList != null
							&& arraApproachChangesList.size() > 0) {
						Iterator iter = arraApproachChangesList.iterator();
						strBuffer.setLength(0);
						ArraApproachChanges approachChanges = null;
						while (iter.hasNext()) {
							approachChanges = (ArraApproachChanges) iter.next();
							strBuffer
									.append(approachChanges.getOrganization() == null ? ""
											: validateContent(approachChanges
													.getOrganization()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(approachChanges
											.getPreviousApproach() == null ? ""
											: validateContent(approachChanges
													.getPreviousApproach()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(approachChanges
											.getApproachChange() == null ? ""
											: validateContent(approachChanges
													.getApproachChange()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(approachChanges
											.getReasonForChange() == null ? ""
											: validateContent(approachChanges
													.getReasonForChange()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(approachChanges.getApprovedBy() == null ? ""
											: validateContent(approachChanges
													.getApprovedBy()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(approachChanges.getComments() == null ? ""
											: validateContent(approachChanges
													.getComments()))
									.append(NEW_LINE);
						}

						fileOutputStream.write(strBuffer.toString().getBytes());
					}
					fileOutputStream.write(NEW_LINE.getBytes());
					fileOutputStream
							.write("4. Anticipated Problems and Action taken"
									.getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					// The last column holds "Completed" or "Planned", as set by
					// getAnticipatedProbs.
					fileOutputStream
							.write("Organization,Issue,Action to resolve,Completed or Planned ?"
									.getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					if (arraAnticipatedProbsList != null
							&& arraAnticipatedProbsList.size() > 0) {
						Iterator iter = arraAnticipatedProbsList.iterator();
						strBuffer.setLength(0);
						ArraAnticipatedProbs anticipatedProbs = null;
						while (iter.hasNext()) {
							anticipatedProbs = (ArraAnticipatedProbs) iter
									.next();
							strBuffer
									.append(anticipatedProbs.getOrganization() == null ? ""
											: validateContent(anticipatedProbs
													.getOrganization()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(anticipatedProbs.getIssue() == null ? ""
											: validateContent(anticipatedProbs
													.getIssue()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(anticipatedProbs
											.getActionToResolve() == null ? ""
											: validateContent(anticipatedProbs
													.getActionToResolve()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(anticipatedProbs
											.getCompletedOrPlanned() == null ? ""
											: validateContent(anticipatedProbs
													.getCompletedOrPlanned()))
									.append(NEW_LINE);

						}
						fileOutputStream.write(strBuffer.toString().getBytes());
					}
					fileOutputStream.write(NEW_LINE.getBytes());
					fileOutputStream.write("5. Attachments".getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					fileOutputStream.write("Organization,Attachment Name"
							.getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());

					if (arraAttachementList != null
							&& arraAttachementList.size() > 0) {
						Iterator iter = arraAttachementList.iterator();
						strBuffer.setLength(0);
						ArraSubmitterComments comments = null;
						while (iter.hasNext()) {
							comments = (ArraSubmitterComments) iter.next();
							// The organization is quoted when needed, and the attachment name is
							// appended as it is.
							strBuffer
									.append(validateContent(comments.getOrganization()))
									.append(CSV_DELIMITOR);

							strBuffer
									.append(comments.getAttachmentName())
									.append(NEW_LINE);
						}
						fileOutputStream.write(strBuffer.toString().getBytes());
					}
					fileOutputStream.write(NEW_LINE.getBytes());
					fileOutputStream.write("6. Comments".getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					fileOutputStream.write("Organization,Comments".getBytes());
					fileOutputStream.write(NEW_LINE.getBytes());
					if (arraSubCommentList != null
							&& arraSubCommentList.size() > 0) {
						Iterator iter = arraSubCommentList.iterator();
						strBuffer.setLength(0);

						ArraSubmitterComments comments = null;
						while (iter.hasNext()) {
							comments = (ArraSubmitterComments) iter.next();
							// Both columns go through validateContent, which also turns a null
							// value into an empty column.
							strBuffer
									.append(validateContent(comments.getOrganization()))
									.append(CSV_DELIMITOR);
							strBuffer
									.append(validateContent(comments.getSubmitterComments()))
									.append(NEW_LINE);

						}
						fileOutputStream.write(strBuffer.toString().getBytes());
					}

					// The same response stream is fetched again, and flushing and closing it ends
					// the CSV response.
					fileOutputStream = response.getOutputStream();

					fileOutputStream.flush();
					fileOutputStream.close();

				} catch (Exception ex) {
					// A failure during CSV writing changes the content type, which only takes
					// effect if the response is not yet committed, and then appends the message.
					response.setContentType("text/html");
					outputStream.println("<center><b><i>-- Error occurred while generating the report--</i></b></center>");
				}
			}
		} catch (Exception ex) {
			Logger.error(ex.getMessage(),
					ProjectManagementReportServlet.class, ex);
			outputStream.println("<center><b><i>-- Error occurred while compiling the report--</i></b></center>");
		}

	}

	/**
	 * Returns reportPath joined with fileName after checking that the joined path resolves inside
	 * the directory reportPath names. For reportPath /r/, the name u1RiskReport.pdf resolves to
	 * /r/u1RiskReport.pdf and passes. The name ../x.pdf resolves to /x.pdf and throws IOException.
	 * The returned string is the plain join, not the canonical path that was checked.
	 */
	private String reportOutputFile(String reportPath, String fileName)
			throws IOException {
		// A null reportPath is treated as empty, so both paths resolve against the working
		// directory.
		String base = reportPath == null ? "" : reportPath;
		// baseDir is the canonical parent of reportPath plus "report". That is reportPath itself
		// when it ends with a separator, and its parent directory when it does not.
		File baseDir = new File(base + "report").getAbsoluteFile()
				.getParentFile().getCanonicalFile();
		File target = new File(base + fileName).getAbsoluteFile()
				.getCanonicalFile();
		// A separator is added before the prefix test so that a sibling such as /r2/x does not
		// match /r; a root baseDir already ends with one.
		if (!target.getPath().startsWith(
				baseDir.getPath().endsWith(File.separator) ? baseDir.getPath()
						: baseDir.getPath() + File.separator)) {
			throw new IOException("Invalid report file name: " + fileName);
		}
		return base + fileName;
	}

	/**
	 * Prepares one CSV field. A value with a comma or a line break is wrapped in double quotes,
	 * and its own double quotes become single quotes so the wrapper stays balanced. For example,
	 * a,"b" becomes "a,'b'". Null becomes "" and anything else passes through unchanged.
	 */
	private String validateContent(String input) {
		if (input != null && (input.contains(",") || input.contains("\n") || input.contains("\r"))) {
			input = input.replace("\"", "'");
			input = "\"" + input + "\"";
		} else {
			input = input == null ? "" : input;
		}

		return input;

	}

	/**
	 * Flattens the activities of every element into ArraActivity rows, in element order and then
	 * in each set's iteration order. It returns null for a null or empty element list, and an
	 * empty list when no element has activities.
	 */
	private List<ArraActivity> getActivitiesList(
			List<ReportingElement> reportElements,Map<Integer, String> resourceCodeNames, Map<String, String> activityIdNames) {
		List<ArraActivity> arraActivities = null;

		int size = reportElements == null ? 0 : reportElements.size();
		ReportingActivity rptActivity = null;
		ArraActivity activity = null;

		if (size > 0) {
			arraActivities = new ArrayList<ArraActivity>();
			for (int i = 0; i < size; i++) {
				ReportingElement element = reportElements.get(i);

				Set activities = element.getActivities();
				int noActivities = (activities == null ? 0 : activities.size());

				if (noActivities > 0) {
					Iterator activitiesItr = activities.iterator();

					while (activitiesItr.hasNext()) {
						rptActivity = (ReportingActivity) activitiesItr.next();
						// Each row carries the element's organization name and cycle date. The
						// stored activity name is then replaced by the name the integration layer
						// returned for that activity id, which is null for an unknown id.
						activity = populateArraActivitiesFromRptActivity(
								rptActivity, element.getOrganization().getName(),
								element.getCycleDate());
						activity.setActivityName(activityIdNames
								.get(activity.getActivityId()));

						// Without a resource map, every resource name is empty; with a map, an
						// unknown resource id gives null.
						activity.setResName(resourceCodeNames != null ? resourceCodeNames
								.get(activity.getResObjId()) : "");
						arraActivities.add(activity);

					}
				}

			}
		}

		return arraActivities;

	}

	/**
	 * Turns the issues of every element into rows labelled with that element's organization;
	 * returns null when there are no elements.
	 */
	private List<ArraAnticipatedProbs> getAnticipatedProbs(
			List<ReportingElement> reportElements) {
		List<ArraAnticipatedProbs> anticipatedProbsList = null;
		ArraAnticipatedProbs probs = null;
		Set issues = null;
		ReportingIssue reportingIssue = null;
		String orgName = null;
		int size = reportElements == null ? 0 : reportElements.size();

		if (size > 0) {
			anticipatedProbsList = new ArrayList<ArraAnticipatedProbs>();
			for (int i = 0; i < size; i++) {
				ReportingElement element = reportElements.get(i);
				orgName = element.getOrganization().getName();
				issues = element.getIssues();
				if (issues != null && issues.size() > 0) {

					Iterator iter = issues.iterator();

					while (iter.hasNext()) {
						reportingIssue = (ReportingIssue) iter.next();
						probs = new ArraAnticipatedProbs();
						probs.setActionToResolve(reportingIssue.getResolution());
						// The issue status decides the label: true gives "Completed", while false
						// and null both give "Planned".
						if (reportingIssue.getStatus() != null
								&& reportingIssue.getStatus())
							probs.setCompletedOrPlanned("Completed");
						else
							probs.setCompletedOrPlanned("Planned");
						probs.setIssue(reportingIssue.getIssue());
						probs.setActivityId(reportingIssue.getActivityId());
						probs.setOrganization(orgName);
						anticipatedProbsList.add(probs);
					}
				}
			}

		}

		return anticipatedProbsList;
	}

	/**
	 * Produces one row per change in approach of each element, labelled with its organization;
	 * returns null when there are no elements.
	 */
	private List<ArraApproachChanges> getArraChangeInApproach(
			List<ReportingElement> reportElements) {
		List<ArraApproachChanges> arraApproachChangeList = null;
		ArraApproachChanges approachChanges = null;
		Set changeInApproach = null;
		ReportingChange reportingChange = null;
		int size = reportElements == null ? 0 : reportElements.size();
		String orgName = null;
		if (size > 0) {
			arraApproachChangeList = new ArrayList<ArraApproachChanges>();
			for (int i = 0; i < size; i++) {
				ReportingElement element = reportElements.get(i);
				orgName = element.getOrganization().getName();
				changeInApproach = element.getChanges();
				if (changeInApproach != null && changeInApproach.size() > 0) {

					Iterator iter = changeInApproach.iterator();
					while (iter.hasNext()) {
						reportingChange = (ReportingChange) iter.next();
						approachChanges = new ArraApproachChanges();
						approachChanges.setApproachChange(reportingChange
								.getChangeInApproach());
						// A true status gives "Yes" and anything else "No".
						if (reportingChange.getStatus())
							approachChanges.setApprovedBy("Yes");
						else
							approachChanges.setApprovedBy("No");
						// The approval date is formatted into the comments field, which the CSV
						// writes under Date of Approval. Without a date the field is not set, and
						// the column comes out empty.
						if (reportingChange.getApprovalDate() != null)
							approachChanges.setComments(ArraUtils.formatDate(reportingChange.getApprovalDate()));
						approachChanges.setPreviousApproach(reportingChange
								.getPreviousApproach());
						approachChanges.setReasonForChange(reportingChange
								.getReasonForChange());
						approachChanges.setActivityId(reportingChange
								.getActivityId());
						approachChanges.setOrganization(orgName);
						arraApproachChangeList.add(approachChanges);
					}
				}
			}
		}

		return arraApproachChangeList;
	}

	/**
	 * Copies each element's accomplishments into rows tagged with the element's organization;
	 * returns null when there are no elements.
	 */
	private List<ArraAccomplishments> getArraAccomplishments(
			List<ReportingElement> reportElements) {
		List<ArraAccomplishments> arraAccomplishments = null;
		ArraAccomplishments accomplishments = null;
		ReportingAccomplishment accomlishment = null;
		Set accomplishmentSet = null;
		int size = reportElements == null ? 0 : reportElements.size();
		String orgName = null;
		if (size > 0) {
			arraAccomplishments = new ArrayList<ArraAccomplishments>();
			for (int i = 0; i < size; i++) {
				ReportingElement element = reportElements.get(i);
				orgName = element.getOrganization().getName();
				accomplishmentSet = element.getAccomplishments();
				if (accomplishmentSet != null && accomplishmentSet.size() > 0) {

					Iterator iter = accomplishmentSet.iterator();
					while (iter.hasNext()) {
						accomlishment = (ReportingAccomplishment) iter.next();
						accomplishments = new ArraAccomplishments();
						accomplishments
								.setAccomplishment(accomlishment
										.getAccomplishment());
						accomplishments.setActivityId(accomlishment
								.getActivityId());
						accomplishments.setComments(accomlishment
								.getComments());
						accomplishments.setOrganization(orgName);
						arraAccomplishments.add(accomplishments);
					}
				}
			}
		}

		return arraAccomplishments;
	}

	/**
	 * Produces at most one row per element: its overall comments with the organization. An element
	 * is skipped when StringUtils.isNull reports its comments as null.
	 */
	private List<ArraSubmitterComments> getArraSubmitterComments(
			List<ReportingElement> reportElements) {
		List<ArraSubmitterComments> arraSubCommentsList = null;
		ArraSubmitterComments submitterComments = null;
		int size = reportElements == null ? 0 : reportElements.size();
		String comments = null;
		String orgName = null;
		if (size > 0) {
			arraSubCommentsList = new ArrayList<ArraSubmitterComments>();
			for (int i = 0; i < size; i++) {
				ReportingElement element = reportElements.get(i);
				orgName = element.getOrganization().getName();
				comments = element.getComments();
				if (!StringUtils.isNull(comments)) {
					submitterComments = new ArraSubmitterComments();
					submitterComments.setSubmitterComments(comments);
					submitterComments.setOrganization(orgName);
					arraSubCommentsList.add(submitterComments);
				}
			}
		}

		return arraSubCommentsList;
	}

	/**
	 * Produces one row per attachment, using ArraSubmitterComments to carry the organization, the
	 * attachment name and a link.
	 */
	private List<ArraSubmitterComments> getAttachementList(
			List<ReportingElement> reportElements,String contextPath) {
		List<ArraSubmitterComments> attachementList = null;
		ArraSubmitterComments submitterComments = null;
		ReportingActivityAttachment reportingAttachement = null;
		Set attachements = null;
		int size = reportElements == null ? 0 : reportElements.size();
		String orgName = null;
		if (size > 0) {
			attachementList = new ArrayList<ArraSubmitterComments>();
			for (int i = 0; i < size; i++) {
				ReportingElement element = reportElements.get(i);
				orgName = element.getOrganization().getName();
				attachements = element.getAttachments();
				if (attachements != null && attachements.size() > 0) {
					Iterator iter = attachements.iterator();
					while (iter.hasNext()) {
						reportingAttachement = (ReportingActivityAttachment) iter
								.next();
						submitterComments = new ArraSubmitterComments();
						submitterComments.setAttachmentName(reportingAttachement
								.getAttachment());
						submitterComments.setOrganization(orgName);
						// The link joins the context path, /arraresources/ and the stored
						// attachment value, so context /app and attachment a.pdf give
						// /app/arraresources/a.pdf. The CSV writes only the organization and the
						// name.
						submitterComments.setHyperLink(contextPath + "/arraresources/"
								+ reportingAttachement.getAttachment());
						attachementList.add(submitterComments);
					}

				}
			}
		}

		return attachementList;
	}

	/**
	 * Collects the activities of every "Approved and Posted" element for the cycle and asks the
	 * integration layer for the PVMS rows. It returns null when no element has activities. A
	 * failure is logged and rethrown, so the caller writes the error message instead of a report.
	 */
	private List<ArraPvmsReport> getPVMSReportData(
			HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		List<ArraPvmsReport> arraPvmsReportList = null;

		try {
			IProjectManagement projectManagement = null;
			projectManagement = ProjectManagementFactory
					.getPMConnection(ArraUtils.getIntegratonClass());
			UserBean userBean = (UserBean) request.getSession(false)
					.getAttribute("stiUser");
			String loginId = userBean.getLoginId();
			List<ArraActivity> arraActivities = null;
			List<ReportingElement> reportingElements = null;

			// The configured project name identifies the project to getPVMSReport.
			String projectId = ArraUtils.getPropertyValue("projectname");
			String cycleDate = request.getParameter("cycledate");
			ReportElementServicesImpl rptService = new ReportElementServicesImpl();
			ArraActivity activity = null;
			ReportingActivity rptActivity = null;
			String pvmsStatus = "Approved and Posted";
			// Prime recipients get the elements queried by status and cycle date alone. Other
			// users are additionally filtered by their organization id, which is passed as a
			// string.
			if (!StringUtils.isNull(loginId)
					&& ArraUtils.isPrimeRecipient(loginId))
				reportingElements = rptService
						.getReportingElementsByStatusLECycleDate(pvmsStatus,
								cycleDate);
			else
				reportingElements = rptService
						.getReportingElementsByStatusLECycleDateOrgId("Approved and Posted", cycleDate, String.valueOf(userBean.getOrganizationId()));

			int size = reportingElements == null ? 0 : reportingElements.size();
			ReportingElement element = null;
			if (Logger.isDebugEnabled(ProjectManagementReportServlet.class)) {
				Logger.debug("getPVMSReportData() : No Of Reporting Elements :["
						+ size + "]", ProjectManagementReportServlet.class);
			}
			// The list is created even when there are no elements, so the later check only has to
			// test its size.
			arraActivities = new ArrayList<ArraActivity>();
			for (int i = 0; i < size; i++) {
				element = reportingElements.get(i);
				Set activities = element.getActivities();
				int noActivities = (activities == null ? 0 : activities.size());

				if (noActivities > 0) {
					Iterator activitiesItr = activities.iterator();

					while (activitiesItr.hasNext()) {

						rptActivity = (ReportingActivity) activitiesItr.next();
						// Here the organization name comes from element.getOrgName(), and activity
						// names stay as stored, without the lookup that getActivitiesList
						// performs.
						activity = populateArraActivitiesFromRptActivity(
								rptActivity, element.getOrgName(),
								element.getCycleDate());
						arraActivities.add(activity);

					}
				}
			}

			// Only a non-empty activity list is sent to getPVMSReport; otherwise the result stays
			// null.
			if (arraActivities != null && arraActivities.size() > 0) {
				arraPvmsReportList = projectManagement.getPVMSReport(projectId,
						arraActivities, cycleDate);

			}

		} catch (Exception ex) {
			Logger.error(ex.getMessage(),
					ProjectManagementReportServlet.class, ex);
			throw new ServletException(ex);
		}

		return arraPvmsReportList;

	}

	/**
	 * Copies one stored activity into an ArraActivity, adding the organization as participant name
	 * and the formatted cycle date. A null input gives null. Both the resource object id and the
	 * resource assignment object id are read with intValue, so both must be non-null.
	 */
	private ArraActivity populateArraActivitiesFromRptActivity(
			ReportingActivity rptActivity, String orgName, Date date) {
		ArraActivity activity = null;
		if (rptActivity != null) {
			activity = new ArraActivity();
			activity.setActivityId(rptActivity.getActivityId());
			activity.setResObjId(rptActivity.getResObjId().intValue());
			activity.setResAssignObjId(rptActivity.getResAssignObjId().intValue());
			activity.setResReportingUnits(rptActivity.getResReportingUnits());
			activity.setPartcipantName(orgName);
			activity.setActivityName(rptActivity.getActivityName());
			activity.setResActualStartDt(rptActivity.getResActualStartDt());
			activity.setResActualFinishDt(rptActivity.getResActualFinishDt());
			activity.setExpectedFinishDt(rptActivity.getExpectedFinishDt());
			activity.setStatus(rptActivity.getStatus());
			activity.setResRemainingDuration(rptActivity
					.getResRemainingDuration());
			activity.setReportingCycleDate(ArraUtils.formatDate(date));
		}
		return activity;
	}

}
