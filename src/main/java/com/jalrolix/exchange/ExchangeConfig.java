/*
 * Reads an exchange configuration file into a map of ExchInfo entries, one per [EXCHANGE] section,
 * keyed from 0 in file order. The constructor parses straight away through loadExchs, and
 * getInstance shares one parsed instance. Inside a section, ADDRESS, PORT, USER and PASS lines set
 * the fields, matched case-insensitively after trimming. Any exception during parsing leaves the
 * map empty.
 */
package com.jalrolix.exchange;

import com.jalrolix.utility.PropertiesUtils;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class ExchangeConfig {

	private HashMap<Integer, ExchInfo> listExch;

	/**
	 * @return the listExch
	 */
	public HashMap<Integer, ExchInfo> getListExch() {
		return listExch;
	}

	/**
	 * @param listExch
	 *            the listExch to set
	 */
	public void setListExch(HashMap<Integer, ExchInfo> listExch) {
		this.listExch = listExch;
	}

	private Logger log = Logger.getLogger(ExchangeConfig.class);
	private String path;
	private static ExchangeConfig instance = null;

	/**
	 * Later calls return the first instance, whatever path they pass.
	 */
	public static ExchangeConfig getInstance(String path) {
		if (instance == null) {
			instance = new ExchangeConfig(path);
		}
		return instance;
	}

	public ExchangeConfig(String path) {
		this.path = path;
		loadExchs();
	}

	/**
	 * Load cac tham so config cua Exchs
	 */
	private void loadExchs() {
		listExch = new HashMap<Integer, ExchInfo>();
		try {
			log.info("Init Exchange :" + path);
			PropertiesUtils pro = new PropertiesUtils();
			pro.loadPropertiesEpt(path);
			String[] properties = pro.getProperties();

			int index = 0;
			String line = properties[index];
			int exchId = 0;
			while (index <= properties.length) {

				// A section that omits a key keeps these defaults: empty strings and port -1.
				String host = "";
				int port = -1;
				String user = "";
				String pass = "";
				// Begin process
				if (line.trim().toUpperCase().equals("[EXCHANGE]")) {
					// Go to next line
					index++;
				} else {
					// Skips forward to the next header; index ends one past it, the same place the
					// branch above leaves it.
					while (index < properties.length
							&& !line.trim().toUpperCase().equals("[EXCHANGE]")) {
						line = properties[index++];
					}
				}
				// A header needs at least two lines after it to be read, otherwise parsing ends
				// here.
				if (index >= properties.length - 1) {
					// No more exchs config
					break;
				}
				line = properties[index];

				while (index <= properties.length
						&& !line.trim().toUpperCase().contains("[EXCHANGE]")) {
					// Comment lines are skipped
					if (!line.startsWith("#") && line.trim().length() > 0) {
						// Only the first two parts of the split are used, so PASS=a=b gives pass
						// "a". A line with no value after "=" throws and empties the map.
						String[] info = line.split("=");
						if (info[0].trim().toUpperCase().equals("ADDRESS")) {
							host = info[1].trim();
						}
						if (info[0].trim().toUpperCase().equals("PORT")) {
							// A non-numeric port throws here, and the catch below clears every
							// exchange already stored.
							port = Integer.parseInt(info[1].trim());
						}
						if (info[0].trim().toUpperCase().equals("USER")) {
							user = info[1].trim();
						}
						if (info[0].trim().toUpperCase().equals("PASS")) {
							pass = info[1].trim();
						}
					}
					// The last line has already been processed before this break, so a final
					// section is still stored below.
					if (index >= properties.length - 1) {
						break;
					}
					index++;
					line = properties[index];
				}
				// Puts Exch to container
				listExch.put(exchId, new ExchInfo(host, port, user, pass));
				exchId++;
			}
			log.info("Init All Exchange success");
		} catch (Exception ex) {
			log.error("ERROR Init Exchange, please check file config", ex);
			listExch.clear();
		}
	}
}
