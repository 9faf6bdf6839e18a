package com.jalrolix.exchange;

/**
 * Where one exchange listens and how to log in to it.
 */
public class ExchInfo {

	private final String ip;
	private final int port;
	private final String user;
	private final String pass;

	public ExchInfo(String ip, int port, String user, String pass) {
		this.ip = ip;
		this.port = port;
		this.user = user;
		this.pass = pass;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPass() {
		return pass;
	}
}
