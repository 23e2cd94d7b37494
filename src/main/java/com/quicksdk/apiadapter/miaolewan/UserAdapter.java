/*
 * Connects the framework's account operations to MLWSdk. Login and logout go to the SDK with no
 * callback, and their results come back through the receiver SdkAdapter registers. That receiver
 * calls loginSuccessed, loginFailed and logoutSuccessed here. A successful login builds a
 * UserInfo, which is verified through Connect and kept in this shared single instance until
 * logout. Role data is packed into a UserExtraData and submitted, with a flag recording whether an
 * ordinary, non-exit submit has happened yet.
 */
package com.quicksdk.apiadapter.miaolewan;

import android.app.Activity;
import android.util.Log;

import com.miaolewan.sdk.MLWSdk;
import com.miaolewan.sdk.open.SDKParams;
import com.miaolewan.sdk.open.UserExtraData;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

/**
 * 账号体系Adapter<br>
 * 登录、注销、角色信息提交等接口实现
 */
public class UserAdapter implements IUserAdapter{
	
	/**
	 * Holds the most recent login or account switch. It is null before the first one and after
	 * logout, and getUserInfo returns it as is.
	 */
	private UserInfo userInfo = null;
	private String tag = ActivityAdapter.a;

	private UserAdapter() {}
	
	public static UserAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}
	
	private static class AdapterHolder{
		private static final UserAdapter INSTANCE = new UserAdapter();
	}
	
	@Override
	public void login(final Activity activity) {
		Log.d(tag, "login");
		try {
			// The outcome does not return here. It comes back as event 4 or 5 to the receiver set
			// up in SdkAdapter.init.
			MLWSdk.defaultSdk().login(activity, null);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	@Override
	public void logout(final Activity activity) {
		Log.d(tag, "logout");
		try {
			MLWSdk.defaultSdk().logout(activity, null);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}
	
	
	/**
	 * 用户登录取消
	 */
	public void loginCanceled(){
		Log.d(tag, "login canceled");
		if(QuickSDK.getInstance().getLoginNotifier()!=null){
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}
	
	
	/**
	 * 用户登录失败
	 * @param cause
	 */
	public void loginFailed(String cause){
		Log.e(tag, "login failed content："+cause);
		if(QuickSDK.getInstance().getLoginNotifier()!=null){
			QuickSDK.getInstance().getLoginNotifier().onFailed(cause==null?"":cause, "");
		}
	}

	public void loginFailed(Throwable t){
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(t);
		if(QuickSDK.getInstance().getLoginNotifier()!=null){
			QuickSDK.getInstance().getLoginNotifier().onFailed(t.getMessage(), "");
		}
	}
	
	/**
	 * 用户登录成功
	 * @param uid
	 * @param username
	 * @param token
	 */
	public void loginSuccessed(Activity activity, String uid, String username, String token){
		Log.d(tag, "login successed");
		// A new UserInfo replaces any previous one. The login notifier is not called here but
		// handed to Connect.login together with the user.
		userInfo = new UserInfo();
		userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
	}

	
	/**
	 * 用户注销成功
	 */
	public void logoutSuccessed(){
		Log.d(tag, "logout successed");
		// Cleared before notifying, so getUserInfo already returns null when the logout notifier
		// runs.
		userInfo = null;
		if(QuickSDK.getInstance().getLogoutNotifier()!=null){
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
	
	
	/**
	 * 用户注销失败
	 * @param cause
	 */
	public void logoutFailed(String cause){
		Log.e(tag, "logout failed content："+cause);
		if(QuickSDK.getInstance().getLogoutNotifier()!=null){
			QuickSDK.getInstance().getLogoutNotifier().onFailed(cause==null?"":cause, "");
		}
	}
	
	public void logoutFailed(Throwable t){
		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(t);
		if(QuickSDK.getInstance().getLogoutNotifier()!=null){
			QuickSDK.getInstance().getLogoutNotifier().onFailed(t.getMessage(), "");
		}
	}
	
	
	
	@Override
	public void setGameRoleInfo(final Activity activity,
			GameRoleInfo gameRoleInfo,
			boolean isExit) {
		Log.d(tag, "setGameRoleInfo");
		try{
			UserExtraData userExtraData = new UserExtraData();
			// the first submit is reported as type 2, later ones as type 3
			if(isExit){
				userExtraData.setDataType(2);
			}else{
				if(firstRoleSubmit){
					userExtraData.setDataType(2);
				}else{
					userExtraData.setDataType(3);
				}
			}
			userExtraData.setRoleCreateTime((int) (System.currentTimeMillis() / 1000));
			userExtraData.setMoneyNum(100);
			userExtraData.setRoleID(gameRoleInfo.getGameRoleID());
			userExtraData.setRoleName(gameRoleInfo.getGameRoleName());
			userExtraData.setRoleLevel(gameRoleInfo.getGameRoleLevel());
			userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
			// Integer.valueOf throws on a non-numeric server id. The catch below then only logs
			// it, and nothing is submitted.
			userExtraData.setServerID(Integer.valueOf(gameRoleInfo.getServerID()));
			userExtraData.setServerName(gameRoleInfo.getServerName());
			
			SDKParams params=new SDKParams();
			params.put("EXTRA_INFO", userExtraData);
			
			MLWSdk.defaultSdk().submitRoleData(activity, params);
			// The flag is cleared only after submitRoleData returns without throwing, so a first
			// submit that fails is sent again as type 2.
			if(!isExit){
				firstRoleSubmit = false;
			}
			
		} catch(Exception e){
			// Errors in role submission are only logged here. They are not reported through
			// ExCollector or any notifier.
			Log.e(tag, "setGameRoleInfo goto exception:"+e.getMessage());
			e.printStackTrace();
		}
	}
	

	/**
	 * 用户切换账号取消
	 */
	public void switchAccountCanceled(){
		Log.d(tag, "switchAccount canceled");
		if(QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}
	
	
	/**
	 * 用户切换账号成功
	 * @param activity
	 * @param uid
	 * @param username
	 * @param token
	 */
	public void switchAccountSuccessed(Activity activity, String uid, String username, String token){
		Log.d(tag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        // Same steps as loginSuccessed, except the switch-account notifier goes to Connect.login
        // in place of the login notifier.
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}

	
	/**
	 * 用户切换账号失败
	 * @param cause
	 */
	public void switchAccountFailed(String cause){
		Log.e(tag, "switchAccount failed content："+cause);
		if(QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(cause==null?"":cause, "");
		}
	}
	
	

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}
	
	/**
	 * Starts true and is shared through the single UserAdapter instance. Only an ordinary,
	 * non-exit submit that succeeds sets it to false.
	 */
	public boolean firstRoleSubmit = true;

}
