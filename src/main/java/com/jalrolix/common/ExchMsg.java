package com.jalrolix.common;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A command and its named values, sent to an exchange and answered by it.
 */
public class ExchMsg implements Serializable {

	private static final long serialVersionUID = 1L;
	private String command;
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * @return the value set under name, or null
	 */
	public Object get(String name) {
		return values.get(name);
	}

	public void set(String name, Object value) {
		values.put(name, value);
	}

	@Override
	public String toString() {
		return command + " " + values;
	}
}
