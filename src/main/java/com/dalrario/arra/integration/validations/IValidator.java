package com.dalrario.arra.integration.validations;

import java.io.InputStream;

/**
 * Validators are resolved by report code, and a mapped XML file can be checked either by path or
 * by an open stream.
 */
public interface IValidator {
	/**
	 * Gets the Validator Instance
	 * @param reportCode
	 * @return Object
	 */
	Object getValidatorInstance(String reportCode);
	
	/**
	 * Validate the mapped xml file. 
	 * @param filePath
	 * @return
	 */
	boolean validateFile(String filePath);
	
	/**
	 * Validate the mapped xml file. 
	 * @param  inputStream 
	 * @return boolean
	 */
	boolean validateFile(InputStream inputStream);
}
