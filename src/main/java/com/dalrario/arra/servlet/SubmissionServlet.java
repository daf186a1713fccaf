/*
 * Accepts multipart uploads into a configured upload folder, and streams stored files back to a
 * signed-in user. service picks the path: func=send downloads, and anything else uploads. Upload
 * handling branches on the caller parameter. With no caller, a report is validated against a
 * template, stored and recorded as a reporting element. With "checklist", the file is renamed
 * after a checklist item and linked to it, and with "attachments" it is stored as sent. Every file
 * path written or read first passes through fileInUploadFolder, and each multipart upload is
 * answered with a small XML status body.
 */
package com.dalrario.arra.servlet;

import com.enterprisehorizons.magma.server.util.EMailUtils;
import com.enterprisehorizons.util.DateUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.integration.validations.BaseValidatorImpl;
import com.dalrario.arra.integration.validations.IValidator;
import com.dalrario.arra.services.BaseServiceImpl;
import com.dalrario.arra.services.ChecklistItemServicesImpl;
import com.dalrario.arra.services.ReportElementServicesImpl;
import com.dalrario.arra.services.SubmissionServicesImpl;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.db.platform.model.Organization;
import com.dalrario.db.security.model.User;
import com.dalrario.security.bean.UserBean;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class SubmissionServlet extends HttpServlet {

	private static final long serialVersionUID = -4169865553771860089L;

	/**
	 * Overrides service, so every HTTP method lands here; a missing or unrecognised func value is
	 * treated as an upload.
	 */
	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, java.io.IOException {
		
		String func = req.getParameter( "func" );
		if( func != null && func.equals( "send" ) ){
			sendFile( req, res );
		}else{
			saveFile( req , res );
		}
	}

	private void saveFile( HttpServletRequest req, HttpServletResponse res ) throws ServletException,
	java.io.IOException {
		
		String filePath = null;
		String caller = req.getParameter( "caller" );
		String chklistName = req.getParameter( "chklistName" );
		// A request parameter takes precedence; when it is absent, the uploadPath form field or
		// the configured folder is used instead (see getUploadPath).
		String uploadPath = req.getParameter("uploadPath");
		String templateName = req.getParameter( "templateName" );
		String reportingCycle = req.getParameter( "reportingCycle" );
		String cycleDate = req.getParameter( "cycleDate" );
		
		String message = null;
		boolean uploadSuccess = false;
		// A request that is not multipart gets no response body at all.
		if (ServletFileUpload.isMultipartContent(req)) {
			DiskFileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);
			// Collects the names of parts that failed template validation; it is checked only
			// after every part has been handled.
			StringBuffer invalidNamedFilesList = null;
			try {
				invalidNamedFilesList = new StringBuffer();
				ReportElementServicesImpl reportElementServices = new ReportElementServicesImpl();
				List items = upload.parseRequest(req);
				UserBean user = signedInUser( req );
				ReportingElement reportingElement = null;
				// These checks sit inside the try, so a missing user or organization is reported
				// as an Error XML message rather than escaping the servlet.
				if( user == null ){
					throw new ServletException( " User is not signed in." );
				}
				if(user.getOrganizationId() == null){
					throw new ServletException( " User is not associated to a organization." );
				}
				Organization  org = ArraUtils.getOrganization(user.getOrganizationId());
				if( org == null ){
					throw new ServletException( " Organization not found for user." );
				}
				if( !StringUtils.isNull( items ) ){
					if( uploadPath == null ){
						uploadPath = getUploadPath( items );
					}
					// uploadPath is joined to file names with no separator added, so it must end
					// with one: "/data/up/" + "r.xls" gives "/data/up/r.xls".
					File file = fileInUploadFolder( uploadPath );
					
					if( !file.exists() && !file.mkdirs() ){
						throw new Exception( "Not able create folder at path -" + uploadPath );
					}
					for( FileItem fi : (List<FileItem>)items ){
						if( !fi.isFormField() ){
							if( caller == null ){
								// uploadSuccess is overwritten for each file part, so it ends up
								// reflecting the last part handled, unless the invalid-name check
								// below forces it to false.
								uploadSuccess = isValidFile( fi, templateName );
								if( uploadSuccess ){
									String fileName = getFileName( templateName, org.getName(), reportingCycle, cycleDate );
									filePath = uploadPath + fileName;
									// The generated name doubles as the lookup key, so the same
									// organization, cycle and date always map to the same element.
									// A new name is written and created. "Rejected" or "Review
									// Pending" is overwritten and reset. Any other status is
									// refused.
									reportingElement = reportElementServices.getReportingElementByName( fileName );
									if( reportingElement == null ){
										fi.write( fileInUploadFolder( filePath ) );
										saveOrUpdateReportingElement( null, fileName, org, user, cycleDate );
									}
									else {
										if( reportingElement.getCurrentStatus().equals( "Rejected" ) 
												|| reportingElement.getCurrentStatus().equals( "Review Pending" )){
											fi.write( fileInUploadFolder( filePath ) );
											saveOrUpdateReportingElement( reportingElement, 
													fileName, org, user, cycleDate );
										}else{
											uploadSuccess = false;
											// Throwing ends the loop at once, so later parts are
											// skipped, while files already written stay on disk.
											throw new ServletException( "Re-submission is not allowed in " 
													+ reportingElement.getCurrentStatus() + " state" );
										}
									}
								}
								else{
									invalidNamedFilesList.append( fi.getName() );
								}
							}
							else if( caller.equals( "checklist" ) ){
								String fileName = fi.getName();
								// The extension keeps its dot and takes only the last one:
								// "plan.v2.pdf" gives ".pdf", and "plan" gives "". With
								// chklistName "Q1 Audit", the stored name becomes "Q1_Audit.pdf".
								String ext = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
								fileName = chklistName.replace(' ', '_') + ext;
								filePath = uploadPath + fileName;
								
								fi.write( fileInUploadFolder( filePath ) );
								new ChecklistItemServicesImpl()
								.updateChecklistItemLink( chklistName, fileName, user.getLoginId() );
								uploadSuccess = true;
							}
							else if( caller.equals( "attachments" ) ){
								String uploadedFileName = fi.getName();
								// Only spaces are replaced; fileInUploadFolder still refuses a
								// name that resolves outside the folder.
								uploadedFileName = uploadedFileName.replace(' ', '_');
								filePath = uploadPath + uploadedFileName;
								fi.write( fileInUploadFolder( filePath ) );
								uploadSuccess = true;
							}
							if( Logger.isDebugEnabled( SubmissionServlet.class ) ){
								Logger.debug( " FILENAME " + templateName + fi.getFieldName(), SubmissionServlet.class);
							}
						}
					}
					// A single invalid part turns the whole response into an Error, even when
					// other parts were stored.
					if( invalidNamedFilesList.length() > 0 ){
						uploadSuccess = false;
						message = "Invalid file: " + invalidNamedFilesList;
					}
				}
			}catch(Exception e){
				// Every failure, including the ServletExceptions above, ends here; a null
				// localized message is appended by StringBuffer as the text "null".
				uploadSuccess = false;
				message =  e.getLocalizedMessage();
				Logger.error( "Error", SubmissionServlet.class, e );
			}
			res.getWriter().write( constructReturnMessage( uploadSuccess, message ) );
		}
	}
	
	/**
	 * The success body ignores message. For status false and message "X", the output is
	 * <xml><status>Error</status><message>X</message></xml>.
	 */
	private String constructReturnMessage( boolean status, String message ){
		StringBuffer messageXML = new StringBuffer();
		messageXML.append( "<xml><status>" );
		if( status ){
			messageXML.append( "Success" );
			messageXML.append( "</status><message>" );
			messageXML.append( "File uploaded successfully" );
		}else{
			messageXML.append( "Error" );
			messageXML.append( "</status><message>" );
			messageXML.append( message );
		}
		messageXML.append( "</message></xml>" );
		return messageXML.toString();
		
	}
	
	private void saveOrUpdateReportingElement( ReportingElement  reportingElement, String fileName, 
			Organization org, UserBean user, String cycleDate ) throws Exception{
		
		SubmissionServicesImpl submissionServices = new SubmissionServicesImpl();
		// A new element starts in "Review Pending" with its cycle date parsed as MM-dd-yyyy. A
		// resubmission is reset to "Review Pending" with the reviewer cleared and the modified
		// date set to now.
		if( reportingElement == null ){
			
			reportingElement = new ReportingElement();
			reportingElement.setCurrentStatus( "Review Pending" );
			reportingElement.setOrganization( org );
			reportingElement.setOwnedBy( user.getLoginId() );
			reportingElement.setName( fileName );
			reportingElement.setCycleDate( DateUtils.getDate( cycleDate, "MM-dd-yyyy") );
			submissionServices.saveReportingElement( reportingElement );
			
		}else{
			reportingElement.setCurrentStatus( "Review Pending" );
			reportingElement.setOwnedBy( user.getLoginId() );
			reportingElement.setReviewedBy( null );
			reportingElement.setModifiedDate( DateUtils.getCurrentDate() );
			submissionServices.updateReportingElement( reportingElement );
		}
		
		// Notification runs only after the save or update and only when a recipient list is found;
		// a failure here propagates to saveFile as an upload error.
		if( ArraUtils.isEmailNotificationRequired() ){
			
			String emailFrom = GenericConfigurationManager.getInstance()
								 .getProperty( "SMTP", "defaultfrom" );
			User senderUser = ArraUtils.getUser( user.getLoginId() );
			String toStr = ArraUtils.getRecipientsEmailids();
			if ( !StringUtils.isNull( toStr ) ){
				
				String message_sub = ArraUtils.getPropertyValue( "submissionmsgsub" );
				String message = ArraUtils.getPropertyValue( "submissionmsg" );
				List<String> params = new ArrayList<String>();
				params.add( reportingElement.getName() );
				// The subject is formatted while params holds only the element name. The body is
				// formatted after the sender's full name is added, so it sees two arguments.
				String subject = ArraUtils.formatMessage( message_sub , params.toArray() );
				params.add( senderUser.getFirstName() + " " + senderUser.getLastName() );
				message = ArraUtils.formatMessage( message , params.toArray() );
					
				EMailUtils.getInstance().sendMail( emailFrom ,
						toStr, message, subject);
				new BaseServiceImpl().logAuditEntry( "email" , "emails notification sent to :" + 
						toStr + " 0n submission", senderUser.getLoginId(), reportingElement);
			}
		}
	}

	private boolean isValidFile( FileItem fi , String templateName ) throws Exception{
		
		 // The validator is chosen by templateName and reads the uploaded part's own stream.
		 IValidator validator = (IValidator) new BaseValidatorImpl().getValidatorInstance( templateName );
		 return validator.validateFile( fi.getInputStream() );
	}
	
	private String getFileName( String templateName, String orgName,String reportingCycle, String cycleDate ){
		
		// The name depends only on the organization, the reporting cycle and the cycle date.
		return  ArraUtils.getFileName( orgName, reportingCycle, cycleDate );
	}

	private String getUploadPath( List items ){
		// The first form field named uploadPath wins; if there is none, the configured upload
		// folder is returned.
		for( FileItem fi : (List<FileItem>)items ){
			if( fi.isFormField() ){
				String fieldName = fi.getFieldName();
				if( fieldName != null && fieldName.equals( "uploadPath" ) ){
					
					return fi.getString();
				}
			}
		}
		return ArraUtils.getPropertyValue( "uploadfilepath" );
	}

	private UserBean signedInUser( HttpServletRequest req ){
		// Passing false avoids creating a session for an anonymous caller; the signed-in user is
		// held under the "stiUser" attribute.
		HttpSession session = req.getSession( false );
		return session == null ? null : (UserBean) session.getAttribute( "stiUser" );
	}

	/** The file at the path; a path outside the upload folder named by the settings is refused. */
	private File fileInUploadFolder( String path ) throws IOException, ServletException{
		// Canonical paths resolve ".." and symbolic links, so "/up/../etc/x" becomes "/etc/x" and
		// is refused.
		File folder = new File( ArraUtils.getPropertyValue( "uploadfilepath" ) ).getCanonicalFile();
		File file = new File( path ).getCanonicalFile();
		// Path.startsWith compares whole name elements, so "/upload2/f" does not count as inside
		// "/upload".
		if( !file.toPath().startsWith( folder.toPath() ) ){
			throw new ServletException( "Path is outside the upload folder: " + path );
		}
		return file;
	}
	
	private void sendFile( HttpServletRequest req, HttpServletResponse res ) throws ServletException,
	java.io.IOException{
		String filePath = req.getParameter( "file" );
		// The sign-in check happens before any path is resolved or opened.
		if( signedInUser( req ) == null ){
			res.sendError( HttpServletResponse.SC_UNAUTHORIZED );
			return;
		}
		// A path outside the upload folder throws here, before any header or byte is written.
		File file = fileInUploadFolder( filePath );
		ServletOutputStream out = res.getOutputStream();
		byte[] buffer = new byte[1024];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		int length = 0;
		ServletContext context = getServletConfig().getServletContext();
		// The MIME type is guessed from the requested name, and unknown types fall back to a
		// generic binary type.
		String mimetype = context.getMimeType(filePath);
		res.setContentType((mimetype != null) ? mimetype : "application/octet-stream");
		res.setContentLength((int) file.length());
		// Using the canonical file's own name makes the browser save it under that name rather
		// than the requested path.
		res.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
		
		try {
			while ((in != null) && ((length = in.read(buffer)) != -1)) {
				out.write(buffer, 0, length);
			}
		} finally {
			// The input is closed even if a write fails; the output is flushed and closed only
			// after a complete copy.
			in.close();
		}
		out.flush();
		out.close();
	}
}
