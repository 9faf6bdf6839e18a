/*
 * Checks that ExchangeConfig turns a settings file into exchanges keyed from 0 in section order,
 * and that a bad port or an unreadable file gives an empty map rather than an exception.
 */
package com.jalrolix.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExchangeConfigTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void listsEachSectionInFileOrderSkippingComments() {
		HashMap<Integer, ExchInfo> exchs = new ExchangeConfig("conf/exchange.conf").getListExch();
		assertEquals(2, exchs.size());
		assertEquals(9000, exchs.get(0).getPort());
		ExchInfo backup = exchs.get(1);
		assertEquals("localhost", backup.getIp());
		assertEquals(9001, backup.getPort());
		assertEquals("gw", backup.getUser());
		assertEquals("secret", backup.getPass());
	}

	@Test
	public void aBadPortOrAnUnreadableFileListsNoExchange() throws Exception {
		File conf = dir.newFile();
		// The first section is valid, yet the bad PORT in the second leaves the whole list empty,
		// not just that one entry.
		Files.writeString(conf.toPath(), "[EXCHANGE]\nADDRESS=a\nPORT=9000\n[EXCHANGE]\nADDRESS=b\nPORT=x\n");
		assertTrue(new ExchangeConfig(conf.getPath()).getListExch().isEmpty());
		assertTrue(new ExchangeConfig("no/such.conf").getListExch().isEmpty());
	}
}
