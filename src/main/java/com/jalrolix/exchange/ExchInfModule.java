package com.jalrolix.exchange;

import com.jalrolix.common.ExchMsg;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExchInfModule {
	
	private ExchInf[] exchChannels;
	private final Logger log = Logger.getLogger(ExchInfModule.class);
	
	public ExchInfModule(String path){
		// The config is a singleton, so only the first path passed in is ever loaded.
		ExchangeConfig exch = ExchangeConfig.getInstance(path);
		HashMap<Integer, ExchInfo> listChannel = exch.getListExch();
		exchChannels = new ExchInf[listChannel.size()];
		int i = 0;
		for(Map.Entry<Integer, ExchInfo> entry : listChannel.entrySet()){
			exchChannels[i] = new ExchInf(entry.getValue());
			i++;
		}
	}
	
	/**
	 * Tries channels in turn and returns the first non-null reply. A channel that throws is
	 * logged and skipped, and null comes back if none answers.
	 */
	public ExchMsg send(ExchMsg msg) throws IOException {
		ExchMsg rsp = null;
		for (ExchInf exchInf : exchChannels) {
			try {
				ExchMsg exchMsg = (ExchMsg) exchInf.getExchs().send(msg);
				if(exchMsg != null){
					rsp = exchMsg;
					break;
				}
			} catch (Exception e) {
				log.warn("No reply from exchange " + exchInf.exchgwId, e);
			}
		}
		return rsp;
	}
}
