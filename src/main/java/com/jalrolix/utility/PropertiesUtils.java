package com.jalrolix.utility;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a settings file as its lines, in file order, each as it stands.
 */
public class PropertiesUtils {

	private String[] properties;

	/**
	 * @throws IOException
	 *             when the file can't be read
	 */
	public void loadPropertiesEpt(String path) throws IOException {
		properties = Files.readAllLines(Paths.get(path)).toArray(new String[0]);
	}

	/**
	 * @return the lines last loaded
	 */
	public String[] getProperties() {
		return properties;
	}
}
