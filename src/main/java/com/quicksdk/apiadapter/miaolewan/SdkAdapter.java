/*
 * Bridges the host framework's init and exit calls to the MLWSdk channel SDK and passes its
 * results back. init builds one anonymous event receiver. Its annotated methods route SDK events
 * to the init, login, logout, pay and exit handlers in this class, UserAdapter and PayAdapter. It
 * then registers the receiver and starts the SDK with the app id and key from AppConfig. Results
 * reach the game only through notifiers held by QuickSDK, and each report is dropped silently when
 * its notifier is null. One lazily created instance is shared through getInstance.
 */
package com.quicksdk.apiadapter.miaolewan;

import android.app.Activity;
import android.util.Log;

import com.miaolewan.sdk.MLWSdk;
import com.miaolewan.sdk.event.SDKEventReceiver;
import com.miaolewan.sdk.event.Subscribe;
import com.miaolewan.sdk.open.GameParamInfo;
import com.miaolewan.sdk.open.SDKOrientation;
import com.miaolewan.sdk.open.SDKParams;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK Adapter<br>
 * 初始化、退出等接口实现
 */
public class SdkAdapter implements ISdkAdapter{
	
	private static String logTag = ActivityAdapter.a;
	
	/**init**/
	private SDKEventReceiver eventReceiver;
	
	/**
	 * Nothing in this class assigns this after its declaration, so isShowExitDialog always reports
	 * false.
	 */
	private boolean showExitDialog = false;
	
	private SdkAdapter() {}
	
	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}
	
	/**
	 * The holder class is loaded only on the first getInstance call, and that is when the single
	 * instance is created. Class initialization makes this thread-safe without explicit locking.
	 */
	private static class AdapterHolder{
		private static final SdkAdapter INSTANCE = new SdkAdapter();
	}
	
	/**
	 * Writes the full stack trace, causes included, to the error log between begin and end markers
	 * so it stands out among other lines. The Throwable overloads in this class and in UserAdapter
	 * use it.
	 */
	public static void printThrowableInfo(Throwable e){
		Log.e(logTag, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		Log.e(logTag, sw.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}
	
	@Override
	public String getChannelSdkVersion() {
		return "1.1.0";
	}
	
	@Override
	public String getSdkSubVersion() {
		return "5";
	}
	
	//---------------------------------------------------------------------------------------init begin----------------------	
	/**
	 * 初始化SDK
	 * @param activity
	 */
	@Override
	public void init(final Activity activity){
		Log.d(logTag, "init");
		try{
			// SDK callbacks, dispatched by event id
			eventReceiver = new SDKEventReceiver() {
				
				@Subscribe(event = 1)
				private void onInitSuccess() {
					initSuccessed();
				}

				@Subscribe(event = 2)
				private void onInitFailed(String message) {
					initFailed(message);
				}

				@Subscribe(event = 8)
				private void onPayCanceled() {
					PayAdapter.getInstance().payCanceled();
				}

				@Subscribe(event = 4)
				private void onLoginSuccess(String sessionId) {
					// The SDK's session id is passed on as the token with an empty uid and user
					// name, so that token is all the framework's Connect login gets to identify
					// the user.
					UserAdapter.getInstance().loginSuccessed(activity, "", "", sessionId);
				}

				@Subscribe(event = 6)
				private void onPaySuccess() {
					PayAdapter.getInstance().paySuccessed();
				}

				@Subscribe(event = 5)
				private void onLoginFailed(String message) {
					UserAdapter.getInstance().loginFailed("登录失败:"+message);
				}

				@Subscribe(event = 7)
				private void onPayFailed() {
					// A pay failure and the unknown outcome of event 9 both end in payFailed and
					// differ only in the message text.
					PayAdapter.getInstance().payFailed("SDKEventKey.ON_PAY_FAILURE");
				}

				@Subscribe(event = 9)
				private void onPayUnknown() {
					PayAdapter.getInstance().payFailed("SDKEventKey.ON_PAY_UNKNOWN");
				}

		        @Subscribe(event = 13)
				private void onLogoutSuccess() {
					UserAdapter.getInstance().logoutSuccessed();
				}

		        @Subscribe(event = 15)
				private void onExitSuccess() {
		        	exitSuccessed();
				}

		        @Subscribe(event = 16)
				private void onExitCanceled() {
		            // A cancelled exit reaches the exit notifier as a failure with this message,
		            // not as a separate cancel.
		            exitFailed("退出取消");
				}

			};
			
			// Orientation is fixed to landscape, while the app id and key are read from the
			// framework config.
			GameParamInfo gameParamInfo = new GameParamInfo();
	        gameParamInfo.setAppId(AppConfig.getInstance().getConfigValue("app_id"));
	        gameParamInfo.setAppKey(AppConfig.getInstance().getConfigValue("app_key"));
	        gameParamInfo.setOrientation(SDKOrientation.LANDSCAPE);
	        
	        SDKParams params = new SDKParams();
	        params.put("gameParams", gameParamInfo);
	        
	        // The receiver is registered before initSdk, so events raised while the SDK
	        // initializes can already reach it.
	        MLWSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
	        MLWSdk.defaultSdk().initSdk(activity, params);
		}catch(Exception e){
			// Only exceptions thrown synchronously during setup land here. An init failure the SDK
			// reports later arrives as event 2 instead.
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}
	
	/**
	 * A null content is sent to the notifier as an empty string, and the second argument is always
	 * empty.
	 */
	public void initFailed(String content){
		Log.e(logTag, "init failed:"+content);
		if(QuickSDK.getInstance().getInitNotifier()!=null){
			QuickSDK.getInstance().getInitNotifier().onFailed(content==null?"":content, "");
		}
	}

	/**
	 * t.getMessage() is passed on unchanged, so unlike the String overload the notifier can
	 * receive null.
	 */
	public void initFailed(Throwable t) {
		Log.e(logTag, "init failed");
		printThrowableInfo(t);
		if(QuickSDK.getInstance().getInitNotifier()!=null){
			QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
		}
	}
	
	public void initSuccessed(){
		Log.d(logTag, "init successed");
		if(QuickSDK.getInstance().getInitNotifier()!=null){
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	//---------------------------------------------------------------------------------------init end----------------------	
	
	
	//---------------------------------------------------------------------------------------exit begin----------------------	
	/**
	 * 退出SDK
	 * @param activity
	 */
	@Override
	public void exit(final Activity activity){
		Log.d(logTag, "exit");
		try {
			// No callback is passed. The outcome comes back as event 15 or 16 to the receiver
			// registered in init, so exit results depend on init having run first.
			MLWSdk.defaultSdk().exit(activity, null);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}
	
	public void exitFailed(String content){
		Log.e(logTag, "exit failed :"+content);
		
		if(QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onFailed(content==null?"":content, "");
		}
	}

	public void exitFailed(Throwable t){
		Log.e(logTag, "exit failed");
		printThrowableInfo(t);
		
		if(QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
		}
	}
	
	public void exitSuccessed(){
		Log.d(logTag, "exit successed");
		
		if(QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}
	//---------------------------------------------------------------------------------------exit end----------------------
	
	
	
	
	@Override
	public void checkUpdate(final Activity activity) {
	}
	
	
	
	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}
}
