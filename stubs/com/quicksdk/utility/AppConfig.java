// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.utility;

public class AppConfig {
	
	private AppConfig() {}
	
	public static AppConfig getInstance() {
		return Holder.INSTANCE;
	}
	
	private static class Holder{
		private static final AppConfig INSTANCE = new AppConfig();
	}
	
	public String getConfigValue(String key) { return System.getProperty(key); }
}
