/*
 * Stand-in for the platform's settings reader (GenericConfigurationManager), which is not
 * available. It reads arra-settings.properties from the class path, where a key is written as
 * SECTION.name; a system property of the same name wins over the file.
 */
package com.dalrario.stas.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class GenericConfigurationManager {

	private static final GenericConfigurationManager INSTANCE = new GenericConfigurationManager();

	private final Properties settings = new Properties();

	private GenericConfigurationManager() {
		try (InputStream in = GenericConfigurationManager.class.getResourceAsStream("/arra-settings.properties")) {
			if (in != null) {
				settings.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static GenericConfigurationManager getInstance() {
		return INSTANCE;
	}

	public String getProperty(String section, String name) {
		String key = section + "." + name;
		return System.getProperty(key, settings.getProperty(key));
	}
}
