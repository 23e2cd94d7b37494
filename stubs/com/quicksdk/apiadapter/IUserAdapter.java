// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
	
	void login(Activity activity);
	
	void logout(Activity activity);
	
	void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isExit);
	
	UserInfo getUserInfo(Activity activity);
}
