// Stand-in for the channel's SDK, a sign-in and billing service that is not rebuilt here.
package com.miaolewan.sdk.open;

public class GameParamInfo {
	
	private String appId;
	private String appKey;
	private SDKOrientation orientation;
	
	public String getAppId() { return appId; }
	public void setAppId(String appId) { this.appId = appId; }
	public String getAppKey() { return appKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public void setOrientation(SDKOrientation orientation) { this.orientation = orientation; }
}
