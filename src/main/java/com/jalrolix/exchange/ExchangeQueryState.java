/*
 * Outcomes of subscriber queries, returned by the ExchangeRequest checks.
 */
package com.jalrolix.exchange;

public enum ExchangeQueryState {

	POST(1), PRE(0), TIME_OUT(3), ERROR(4), UNKNOW(5), BLOCK(6);

	ExchangeQueryState(int type) {

	}

}
