/*
 * Relays the channel SDK's payment outcomes, logged under the shared tag, to the game's
 * PayNotifier held by the QuickSDK singleton. Every caller shares one lazily built instance, and a
 * result is dropped after logging when no PayNotifier is set.
 */
package com.quicksdk.apiadapter.miaolewan;

import android.util.Log;

import com.quicksdk.QuickSDK;

/**
 * 支付Adapter<br>
 * 支付结果回调
 */
public class PayAdapter {
	
	private String tag = ActivityAdapter.a;
	
	private PayAdapter() {}
	
	/**
	 * The holder class loads only on first call, so INSTANCE is built once, and the JVM's class
	 * initialization makes that thread-safe.
	 */
	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}
	
	private static class AdapterHolder{
		private static final PayAdapter INSTANCE = new PayAdapter();
	}
	
	public void paySuccessed(){
		Log.d(tag, "pay successed");
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			QuickSDK.getInstance().getPayNotifier().onSuccess();
		}
	}
	
	public void payFailed(String content){
		Log.e(tag, "pay failed:"+content);
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			// A null reason becomes an empty message, and the trace is always empty.
			QuickSDK.getInstance().getPayNotifier().onFailed(content==null?"":content, "");
		}
	}
	
	public void payCanceled(){
		Log.d(tag, "pay canceled");
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			QuickSDK.getInstance().getPayNotifier().onCancel();
		}
	}
}
