/*
 * Starts the ExchangeGateway process once as the backup exchange on port 9001, with the login the
 * config gives it, then checks ExchangeRequest against numbers from stubs/subscribers.txt while
 * the main exchange is down.
 */
package com.jalrolix.exchange;

import static com.jalrolix.exchange.ExchangeQueryState.*;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The checks against the stand-in exchange started as the backup of conf/exchange.conf, with the
 * main exchange down.
 */
public class ExchangeRequestTest {

	static final String CONF = "conf/exchange.conf";
	private static Process backup;
	private static ExchangeRequest request;

	/**
	 * Starts stubs/ExchangeGateway on the backup's port and waits until it listens.
	 */
	static Process startBackupExchange() throws IOException {
		Process gateway = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				"target/classes", "stubs/ExchangeGateway.java", "9001", "gw", "secret",
				"stubs/subscribers.txt").redirectErrorStream(true).start();
		// Blocks until the gateway prints its first line, which it does only after binding its
		// port, so no check is refused a connection; with errors merged into the stream, a failed
		// start also ends the wait.
		new BufferedReader(new InputStreamReader(gateway.getInputStream())).readLine();
		return gateway;
	}

	@BeforeClass
	public static void start() throws Exception {
		backup = startBackupExchange();
		request = new ExchangeRequest(new ExchInfModule(CONF));
	}

	@AfterClass
	public static void stop() throws Exception {
		backup.destroyForcibly().waitFor();
	}

	@Test
	public void postPaidIsPostOnlyForAPostpaidNumber() {
		assertEquals(POST, request.checkSubIsPostPaid("84912000001"));
		assertEquals(UNKNOW, request.checkSubIsPostPaid("84912000002"));
	}

	@Test
	public void preAndBlockFollowsTheCallingFlag() {
		assertEquals(PRE, request.checkSubIsPreAndIsBlock("84912000002"));
		assertEquals(BLOCK, request.checkSubIsPreAndIsBlock("84912000003"));
		// 84912000001 is postpaid, so the gateway's IN_VIEWUSERINFO reply carries no fields.
		assertEquals(UNKNOW, request.checkSubIsPreAndIsBlock("84912000001"));
	}
}
