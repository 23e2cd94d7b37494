// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.net;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

/**
 * In place of the framework's login-verification server: a login with a token passes, one
 * without fails.
 */
public class Connect {
	
	private Connect() {}
	
	public static Connect getInstance() {
		return Holder.INSTANCE;
	}
	
	private static class Holder{
		private static final Connect INSTANCE = new Connect();
	}
	
	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		if(notifier == null){
			return;
		}
		if(userInfo.getToken() == null || userInfo.getToken().isEmpty()){
			notifier.onFailed("login verification failed: no token", "");
		}else{
			notifier.onSuccess(userInfo);
		}
	}
}
