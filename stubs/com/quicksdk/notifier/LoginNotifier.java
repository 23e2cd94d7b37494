// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	
	void onSuccess(UserInfo userInfo);
	
	void onFailed(String message, String trace);
	
	void onCancel();
}
