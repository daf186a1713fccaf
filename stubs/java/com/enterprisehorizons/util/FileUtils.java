/*
 * Stand-in for the platform's file helpers (com.enterprisehorizons.util.FileUtils), which are not
 * available. Only the members the project calls.
 */
package com.enterprisehorizons.util;

import java.io.File;
import java.util.Arrays;

public class FileUtils {

	/** Names of the files in the folder whose names end with the extension, sorted; none when the folder is missing. */
	public static String[] getFileNames(String folder, String extension) {
		String[] names = new File(folder).list((dir, name) -> name.toLowerCase().endsWith(extension.toLowerCase())
				&& new File(dir, name).isFile());
		if (names == null) {
			return new String[0];
		}
		Arrays.sort(names);
		return names;
	}

	public static boolean delete(String path) {
		return new File(path).delete();
	}
}
