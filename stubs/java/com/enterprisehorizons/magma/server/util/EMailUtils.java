/*
 * Stand-in for the platform's mail helper (com.enterprisehorizons.magma.server.util.EMailUtils),
 * which is not available. It sends through javax.mail to the SMTP host and port of the settings'
 * SMTP section. Like a platform mailer it reports a failed send in the log and to its caller's
 * return value, never as an exception, so a missing mail server does not stop the caller's work.
 */
package com.enterprisehorizons.magma.server.util;

import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.File;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class EMailUtils {

	private static final EMailUtils INSTANCE = new EMailUtils();

	public static EMailUtils getInstance() {
		return INSTANCE;
	}

	public boolean sendMail(String from, String to, String message, String subject) {
		return sendMail(from, to, null, null, message, subject, null);
	}

	public boolean sendMail(String from, String to, String cc, String bcc, String message, String subject) {
		return sendMail(from, to, cc, bcc, message, subject, null);
	}

	/**
	 * Sends one mail. Each address list may hold several addresses joined by ';'. The attachments
	 * are file paths.
	 */
	public boolean sendMail(String from, String to, String cc, String bcc, String message, String subject,
			List<String> attachments) {
		if (StringUtils.isNull(to)) {
			Logger.warn("No recipient for mail '" + subject + "'", EMailUtils.class);
			return false;
		}
		GenericConfigurationManager settings = GenericConfigurationManager.getInstance();
		Properties props = new Properties();
		props.put("mail.smtp.host", settings.getProperty("SMTP", "host"));
		props.put("mail.smtp.port", settings.getProperty("SMTP", "port"));
		props.put("mail.smtp.connectiontimeout", "10000");
		props.put("mail.smtp.timeout", "10000");
		try {
			MimeMessage mail = new MimeMessage(Session.getInstance(props));
			mail.setFrom(new InternetAddress(StringUtils.isNull(from) ? settings.getProperty("SMTP", "defaultfrom") : from));
			mail.setRecipients(Message.RecipientType.TO, addresses(to));
			if (!StringUtils.isNull(cc)) {
				mail.setRecipients(Message.RecipientType.CC, addresses(cc));
			}
			if (!StringUtils.isNull(bcc)) {
				mail.setRecipients(Message.RecipientType.BCC, addresses(bcc));
			}
			mail.setSubject(subject);
			if (attachments == null || attachments.isEmpty()) {
				mail.setText(message == null ? "" : message);
			} else {
				Multipart parts = new MimeMultipart();
				MimeBodyPart text = new MimeBodyPart();
				text.setText(message == null ? "" : message);
				parts.addBodyPart(text);
				for (String path : attachments) {
					MimeBodyPart file = new MimeBodyPart();
					file.attachFile(new File(path));
					parts.addBodyPart(file);
				}
				mail.setContent(parts);
			}
			Transport.send(mail);
			return true;
		} catch (MessagingException | java.io.IOException e) {
			Logger.warn("Mail '" + subject + "' to " + to + " was not sent: " + e, EMailUtils.class);
			return false;
		}
	}

	private static InternetAddress[] addresses(String list) throws MessagingException {
		return InternetAddress.parse(list.replace(';', ','));
	}
}
