/*
 * Walks the whole flow once as a runnable demo with no assertions, and lends AdapterTest its
 * notifier and dialog helpers. One GameNotifier class implements every notifier interface, so
 * setNotifiers can install a separate instance per kind on the QuickSDK singleton. Those must be
 * in place before the adapters act, or results are dropped. run goes through init, login, two role
 * submits, a payment, logout and a confirmed exit, printing each notifier call and the Log output
 * to standard output.
 */
package com.quicksdk.apiadapter.miaolewan;

import android.app.Activity;
import android.app.AlertDialog;

import com.miaolewan.sdk.MLWSdk;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

/**
 * Does the host's part: sets the game's notifiers and drives the adapters as the framework would.
 */
@RunWith(RobolectricTestRunner.class)
public class MiaolewanExample {
	
	/** The game's notifier of one kind: each call it gets goes to out. */
	static class GameNotifier implements InitNotifier, SwitchAccountNotifier, LogoutNotifier, ExitNotifier, PayNotifier {
		/**
		 * Starts every line, naming which notifier got the call.
		 */
		private final String kind;
		private final Consumer<String> out;
		
		GameNotifier(String kind, Consumer<String> out) {
			this.kind = kind;
			this.out = out;
		}
		
		public void onSuccess() { out.accept(kind + ".onSuccess"); }
		/**
		 * Serves login and switch account; only the token is recorded, not the UID or name.
		 */
		public void onSuccess(UserInfo userInfo) { out.accept(kind + ".onSuccess token=" + userInfo.getToken()); }
		/**
		 * An empty trace still leaves the trailing "|", which the tests' expected strings rely on.
		 */
		public void onFailed(String message, String trace) { out.accept(kind + ".onFailed " + message + "|" + trace); }
		public void onCancel() { out.accept(kind + ".onCancel"); }
	}
	
	static void setNotifiers(Consumer<String> out) {
		QuickSDK quickSDK = QuickSDK.getInstance();
		quickSDK.setInitNotifier(new GameNotifier("init", out));
		quickSDK.setLoginNotifier(new GameNotifier("login", out));
		quickSDK.setLogoutNotifier(new GameNotifier("logout", out));
		quickSDK.setSwitchAccountNotifier(new GameNotifier("switchAccount", out));
		quickSDK.setExitNotifier(new GameNotifier("exit", out));
		quickSDK.setPayNotifier(new GameNotifier("pay", out));
	}
	
	static void clickExitDialog(int button) {
		// Acts on the most recently shown dialog, so exit must have been called just before.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the main-looper tasks still queued after the click, so callers can check the result
		// straight away.
		ShadowLooper.idleMainLooper();
	}
	
	@Test
	public void run() {
		// Sends android.util.Log output, including the role-data lines, to standard output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		setNotifiers(line -> System.out.println("game: " + line));
		SdkAdapter sdkAdapter = SdkAdapter.getInstance();
		UserAdapter userAdapter = UserAdapter.getInstance();
		System.out.println("channel sdk version " + sdkAdapter.getChannelSdkVersion() + ", sub-version " + sdkAdapter.getSdkSubVersion());
		
		sdkAdapter.init(activity);
		userAdapter.login(activity);
		printUser(userAdapter.getUserInfo(activity));
		
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("10001");
		role.setGameRoleName("Hero");
		role.setGameRoleLevel("12");
		role.setServerID("3");
		role.setServerName("Server 3");
		userAdapter.setGameRoleInfo(activity, role, false);
		// Sent twice, so the output shows the first submit as type 2 and the next as type 3.
		userAdapter.setGameRoleInfo(activity, role, false);
		// Event 6 reaches the game's pay notifier as a success, as paymentResultsReachPayNotifier
		// shows.
		MLWSdk.defaultSdk().reportPayResult(6);
		
		userAdapter.logout(activity);
		// Prints "current user: null", since logout clears the user before it notifies.
		printUser(userAdapter.getUserInfo(activity));
		
		sdkAdapter.exit(activity);
		// Confirming the dialog is what makes the exit notifier's onSuccess fire.
		clickExitDialog(AlertDialog.BUTTON_POSITIVE);
	}
	
	private static void printUser(UserInfo userInfo) {
		System.out.println("current user: " + (userInfo == null ? null : "token=" + userInfo.getToken()));
	}
}
