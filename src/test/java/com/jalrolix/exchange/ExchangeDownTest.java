/*
 * Checks that with no exchange answering, ExchInfModule.send returns null and both checks give
 * ERROR instead of throwing, and that the same module reaches the backup once its process starts,
 * without being rebuilt.
 */
package com.jalrolix.exchange;

import static com.jalrolix.exchange.ExchangeQueryState.ERROR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrolix.common.ExchMsg;

import org.junit.Test;

/**
 * conf/exchange.conf with both exchanges down, then the backup started.
 */
public class ExchangeDownTest {

	@Test
	public void sendGivesNullWhileNoneAnswersThenTheBackupsReply() throws Exception {
		ExchMsg msg = new ExchMsg();
		msg.setCommand("CHARGING_QUERYUSERPROFILE");
		msg.set("MSISDN", "84912000001");
		ExchInfModule module = new ExchInfModule(ExchangeRequestTest.CONF);
		assertNull(module.send(msg));
		Process backup = ExchangeRequestTest.startBackupExchange();
		try {
			assertEquals("0", module.send(msg).get("RESULT"));
		} finally {
			// Waits for the process to exit so the backup port is free again for other tests.
			backup.destroyForcibly().waitFor();
		}
	}

	@Test
	public void checksGiveErrorWhenNoExchangeAnswers() throws Exception {
		ExchangeRequest request = new ExchangeRequest(new ExchInfModule(ExchangeRequestTest.CONF));
		assertEquals(ERROR, request.checkSubIsPostPaid("84912000001"));
		assertEquals(ERROR, request.checkSubIsPreAndIsBlock("84912000002"));
	}
}
