package com.dalrario.arra.integration.validations;

import com.enterprisehorizons.util.ReflectionUtils;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.ElementTemplate;
import com.dalrario.arra.services.ReportElementServicesImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class BaseValidatorImpl implements IValidator {

	/**
	 * Get the instance of the Validator Class
	 * 
	 * @param reportCode
	 * @return
	 */
	@Override
	public Object getValidatorInstance(final String reportCode) {
		// A report code that fails the isNull check is never looked up. Null comes back for that
		// case and when no template matches the code.
		if (!StringUtils.isNull(reportCode)) {
			final ElementTemplate template = new ReportElementServicesImpl().getReportingTemplate(reportCode);
			if (template!=null){
				// Instantiates the validation class named on the template. The result is typed as
				// Object, so callers must cast it.
				return ReflectionUtils.getInstance(template.getValidationClass());
			}
		} 
		return null;
	}

	/**
	 * Validate the mapped xml file.
	 * 
	 * @param filePath
	 * @return
	 */
	@Override
	public boolean validateFile(final String filePath) {
		try (InputStream file = new FileInputStream(filePath)) {
			return validateFile(file);
		} catch (IOException e) {
			return false;
		}
	}


	/**
	 * Validate the mapped xml file.
	 * 
	 * @param file
	 * @return
	 */
	@Override
	public boolean validateFile(final InputStream file) {
		try {
			// A well-formed XML document passes.
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			return true;
		} catch (ParserConfigurationException | SAXException | IOException e) {
			return false;
		}
	}
	

	
}
