/*
 * Wraps one exchange endpoint: builds an ObjectClientChannel from an ExchInfo's address, port and
 * credentials, and keeps "ip:port" as the identifier used in log messages.
 */
package com.jalrolix.exchange;

import com.jalrolix.common.ObjectClientChannel;

public class ExchInf {

	private final ObjectClientChannel exchChannel;
	final String exchgwId;

	/**
	 * Constructor
	 * @param exchInfo
	 */
	public ExchInf(ExchInfo exchInfo) {

		exchChannel = new ObjectClientChannel(exchInfo.getIp(),
				exchInfo.getPort(), exchInfo.getUser(), exchInfo.getPass(),true);
		exchgwId = exchInfo.getIp() + ":" + exchInfo.getPort();
	}

	/**
	 * @return Channel exchange
	 */
	public ObjectClientChannel getExchs() {
		return exchChannel;
	}
}
