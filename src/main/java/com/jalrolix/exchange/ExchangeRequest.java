/*
 * Builds subscriber query messages and sends them through an ExchInfModule, which tries each
 * channel until one replies. The reply fields are then mapped to an ExchangeQueryState. Each check
 * puts a command and the MSISDN on a fresh ExchMsg, and exceptions are logged and returned as
 * ERROR instead of being thrown.
 */
package com.jalrolix.exchange;

import com.jalrolix.common.ExchMsg;

import org.apache.log4j.Logger;

public class ExchangeRequest {

	private final ExchInfModule channel;
	private final Logger log = Logger.getLogger(ExchangeRequest.class);
	/**
	 * Start time of the latest check, set when each method starts and read in the finally block of
	 * checkSubIsPostPaid.
	 */
	private long timeSt;

	/**
	 * Constructor
	 * 
	 * @param exchChannel
	 * @throws Exception
	 */
	public ExchangeRequest(ExchInfModule exchChannel) throws Exception {
		this.channel = exchChannel;
	}

	/**
	 * Returns ERROR when no channel answers or send throws, POST when the reply's RESULT is "0",
	 * and UNKNOW otherwise. Elapsed time is logged on every path.
	 */
	public ExchangeQueryState checkSubIsPostPaid(String msisdn) {
		ExchMsg rsp = null;
		ExchMsg request = new ExchMsg();
		timeSt = System.currentTimeMillis();
		request.setCommand("CHARGING_QUERYUSERPROFILE");

		request.set("MSISDN", msisdn);
		try {
			log.info("Send Exchange request");
			rsp = channel.send(request);
			log.info(rsp);
			if (rsp == null) {
				return ExchangeQueryState.ERROR;
			}
			// A missing RESULT, or any value other than "0", falls through to UNKNOW after the
			// finally block logs the time.
			if ("0".equals(rsp.get("RESULT"))) {
				return ExchangeQueryState.POST;
			}

		} catch (Exception e) {

			log.error("Error in request exception ", e);
			return ExchangeQueryState.ERROR;

		} finally {
			log.info("time to excute query checkSubIsPostPaid is "
					+ (System.currentTimeMillis() - timeSt) + " ms");
		}
		return ExchangeQueryState.UNKNOW;

	}

	/**
	 * Sends IN_VIEWUSERINFO for the number. A non-empty SERVICECLASSCODE leads to the CALLINGFLAG
	 * test, an empty or absent one gives UNKNOW, and any exception gives ERROR.
	 */
	public ExchangeQueryState checkSubIsPreAndIsBlock(String msisdn) {
		ExchMsg rsp = null;

		ExchMsg request = new ExchMsg();
		timeSt = System.currentTimeMillis();
		request.setCommand("IN_VIEWUSERINFO");

		request.set("MSISDN", msisdn);
		try {
			log.info("Send Exchange request");
			rsp = channel.send(request);
			log.info("\n" + rsp);

			// A null reply makes this call throw, so an unanswered query comes back as ERROR from
			// the catch below; a non-String value does the same.
			String serviceClassCode = (String) rsp.get("SERVICECLASSCODE");
			log.info("the package :" + serviceClassCode);

			if (serviceClassCode != null && !serviceClassCode.equals("")) {
				log.info("check subscriber " + msisdn + " is block ");
				String callingFlag = (String) rsp.get("CALLINGFLAG");
				// Any "1" or "2" in the flag means PRE: "10" gives PRE and "0" gives BLOCK. A null
				// CALLINGFLAG throws and yields ERROR.
				if (callingFlag.indexOf("1") != -1 || callingFlag.indexOf("2") != -1) {
					log.info("Subscriber is prepaid and have enount conditions");
					return ExchangeQueryState.PRE;
				} else {
					log.info("Subscribers satisfy conditions");
					return ExchangeQueryState.BLOCK;
				}

			} else {
				log.error("MSISDN :" + msisdn + " isn't prepaid");
				return ExchangeQueryState.UNKNOW;
			}

		} catch (Exception e) {
			log.error("Error connect exchange :" + msisdn, e);
			return ExchangeQueryState.ERROR;
		}

	}
}
