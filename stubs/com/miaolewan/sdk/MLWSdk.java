// Stand-in for the channel's SDK, a sign-in and billing service that is not rebuilt here.
package com.miaolewan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.miaolewan.sdk.event.SDKEventReceiver;
import com.miaolewan.sdk.event.Subscribe;
import com.miaolewan.sdk.open.GameParamInfo;
import com.miaolewan.sdk.open.SDKParams;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Answers only through the registered receiver: each of its methods annotated
 * {@code @Subscribe(event = N)} is called with that event's arguments.
 */
public class MLWSdk {
	
	private static final String TAG = "MLWSdk";
	private static final MLWSdk sdk = new MLWSdk();
	
	private SDKEventReceiver receiver;
	private boolean inited = false;
	
	private MLWSdk() {}
	
	public static MLWSdk defaultSdk() {
		return sdk;
	}
	
	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		this.receiver = receiver;
	}
	
	public void initSdk(Activity activity, SDKParams params) {
		GameParamInfo info = (GameParamInfo) params.get("gameParams");
		inited = false;
		if(isEmpty(info.getAppId())){
			dispatch(2, "app id is empty");
		}else if(isEmpty(info.getAppKey())){
			dispatch(2, "app key is empty");
		}else{
			inited = true;
			dispatch(1);
		}
	}
	
	public void login(Activity activity, SDKParams params) {
		if(!inited){
			dispatch(5, "sdk is not initialized");
			return;
		}
		dispatch(4, UUID.randomUUID().toString());
	}
	
	public void logout(Activity activity, SDKParams params) {
		dispatch(13);
	}
	
	public void exit(Activity activity, SDKParams params) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> dispatch(15))
				.setNegativeButton("Cancel", (dialog, which) -> dispatch(16))
				.show();
	}
	
	public void submitRoleData(Activity activity, SDKParams params) {
		Log.d(TAG, "submitRoleData " + params.get("EXTRA_INFO"));
	}
	
	// in place of the SDK's own payment screen, which is not rebuilt: reports result 6 to 9
	public void reportPayResult(int event) {
		dispatch(event);
	}
	
	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
	
	private void dispatch(int event, Object... args) {
		if(receiver == null){
			Log.w(TAG, "no receiver for event " + event);
			return;
		}
		for(Method method : receiver.getClass().getDeclaredMethods()){
			Subscribe subscribe = method.getAnnotation(Subscribe.class);
			if(subscribe != null && subscribe.event() == event){
				try{
					method.setAccessible(true);
					method.invoke(receiver, args);
				}catch(ReflectiveOperationException e){
					throw new IllegalStateException("event " + event + " failed", e);
				}
			}
		}
	}
}
