/*
 * Checks, under Robolectric, that each SdkAdapter and UserAdapter call ends at the right game
 * notifier with the right arguments. MiaolewanExample.setNotifiers makes every notifier append one
 * formatted line to calls, so a test's outcome is that ordered list, compared whole. setUp
 * initializes the shared adapter singletons before each test and then empties calls. Role data and
 * error reports never reach a notifier, so those are checked through ShadowLog instead.
 */
package com.quicksdk.apiadapter.miaolewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.miaolewan.sdk.MLWSdk;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
	
	/**
	 * Lines read as kind.method, then "token=" plus the token or "message|trace", in the order the
	 * calls came.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * Instance fields, so JUnit builds a fresh activity for each test, while the two adapters
	 * below are singletons whose state carries from test to test.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final SdkAdapter sdkAdapter = SdkAdapter.getInstance();
	private final UserAdapter userAdapter = UserAdapter.getInstance();
	
	@Before
	public void setUp() {
		// init reads these: an empty app_key makes it fail, as
		// initWithEmptyAppKeyFailsWithTheSdkMessage shows.
		System.setProperty("app_id", "1001");
		System.setProperty("app_key", "demo-key");
		// Reinstalled every test, which also undoes the logout notifier that
		// logoutClearsTheUserBeforeNotifying swaps in.
		MiaolewanExample.setNotifiers(calls::add);
		// Reset because the role-data tests use up the first-submit state on the shared
		// UserAdapter.
		userAdapter.firstRoleSubmit = true;
		sdkAdapter.init(activity);
		// Drops init's own onSuccess, so each test sees only the calls it causes.
		calls.clear();
	}
	
	private String login() {
		userAdapter.login(activity);
		// The token is a random UUID on each login, so tests compare against the value read back
		// here rather than a fixed string.
		return userAdapter.getUserInfo(activity).getToken();
	}
	
	private List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}
	
	@Test
	public void initReachesInitNotifier() {
		sdkAdapter.init(activity);
		assertEquals(Arrays.asList("init.onSuccess"), calls);
	}
	
	@Test
	public void initWithEmptyAppKeyFailsWithTheSdkMessage() {
		System.setProperty("app_key", "");
		sdkAdapter.init(activity);
		// The part after "|" is the trace, which is empty here.
		assertEquals(Arrays.asList("init.onFailed app key is empty|"), calls);
	}
	
	@Test
	public void loginHandsTheSessionIdOnAsToken() {
		String token = login();
		assertEquals(Arrays.asList("login.onSuccess token=" + token), calls);
	}
	
	@Test
	public void loginBeforeInitFailsWithPrefix() {
		System.setProperty("app_id", "");
		// With an empty app id init fails and leaves the SDK uninitialized, so the login below
		// fails and the adapter puts its prefix before the SDK's message.
		sdkAdapter.init(activity);
		calls.clear();
		userAdapter.login(activity);
		assertEquals(Arrays.asList("login.onFailed 登录失败:sdk is not initialized|"), calls);
	}
	
	@Test
	public void logoutClearsTheUserBeforeNotifying() {
		String token = login();
		QuickSDK.getInstance().setLogoutNotifier(new MiaolewanExample.GameNotifier("logout", calls::add) {
			@Override
			public void onSuccess() {
				// Reads the user at the moment of notification, so "user=null" proves logout
				// cleared it before calling onSuccess.
				calls.add("logout.onSuccess user=" + userAdapter.getUserInfo(activity));
			}
		});
		userAdapter.logout(activity);
		assertEquals(Arrays.asList("login.onSuccess token=" + token, "logout.onSuccess user=null"), calls);
	}
	
	@Test
	public void accountSwitchAndCancelCallbacksReachTheirNotifiers() {
		login();
		calls.clear();
		userAdapter.switchAccountSuccessed(activity, "u2", "second", "t2");
		assertEquals("u2", userAdapter.getUserInfo(activity).getUID());
		// An empty token fails Connect's verification, so this switch reaches onFailed rather than
		// onSuccess.
		userAdapter.switchAccountSuccessed(activity, "u3", "third", "");
		userAdapter.switchAccountFailed("busy");
		userAdapter.switchAccountCanceled();
		userAdapter.loginCanceled();
		// A null reason arrives as an empty message, giving "logout.onFailed |".
		userAdapter.logoutFailed((String) null);
		assertEquals(Arrays.asList("switchAccount.onSuccess token=t2",
				"switchAccount.onFailed login verification failed: no token|",
				"switchAccount.onFailed busy|", "switchAccount.onCancel", "login.onCancel", "logout.onFailed |"), calls);
	}
	
	private GameRoleInfo role(String serverID) {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setGameRoleName("Hero");
		role.setGameRoleLevel("12");
		role.setServerID(serverID);
		role.setServerName("S1");
		return role;
	}
	
	@Test
	public void roleDataIsType2FirstAndOnExitAnd3After() {
		userAdapter.setGameRoleInfo(activity, role("7"), false);
		userAdapter.setGameRoleInfo(activity, role("7"), false);
		userAdapter.setGameRoleInfo(activity, role("7"), true);
		List<String> sent = logs("MLWSdk");
		assertEquals(3, sent.size());
		// Only the prefix up to roleCreateTime= is pinned; the time fields after it are not
		// checked.
		assertTrue(sent.get(0), sent.get(0).startsWith("submitRoleData dataType=2 roleID=r1 roleName=Hero roleLevel=12 serverID=7 serverName=S1 moneyNum=100 roleCreateTime="));
		assertTrue(sent.get(1).startsWith("submitRoleData dataType=3 "));
		assertTrue(sent.get(2).startsWith("submitRoleData dataType=2 "));
	}
	
	@Test
	public void roleDataWithNonNumericServerIdSendsNothingAndKeepsTheFirstSubmit() {
		// "s7" is not a number, so nothing is submitted and the first-submit state stays for the
		// next call, which is still sent as type 2.
		userAdapter.setGameRoleInfo(activity, role("s7"), false);
		assertEquals(0, logs("MLWSdk").size());
		userAdapter.setGameRoleInfo(activity, role("7"), false);
		assertTrue(logs("MLWSdk").get(0).startsWith("submitRoleData dataType=2 "));
	}
	
	@Test
	public void exitConfirmedReachesExitNotifier() {
		sdkAdapter.exit(activity);
		MiaolewanExample.clickExitDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("exit.onSuccess"), calls);
	}
	
	@Test
	public void exitCanceledOrFailedReachesOnFailed() {
		sdkAdapter.exit(activity);
		MiaolewanExample.clickExitDialog(AlertDialog.BUTTON_NEGATIVE);
		// A null activity makes exit fail, which reaches onFailed and is reported to ExCollector
		// under EXIT.
		sdkAdapter.exit(null);
		assertEquals("exit.onFailed 退出取消|", calls.get(0));
		assertTrue(calls.get(1).startsWith("exit.onFailed "));
		assertEquals(Arrays.asList("error in EXIT"), logs("ExCollector"));
	}
	
	@Test
	public void paymentResultsReachPayNotifier() {
		// Events 6 to 9 come out as success, failure, cancel, and an unknown result reported as a
		// failure.
		for (int event = 6; event <= 9; event++) {
			MLWSdk.defaultSdk().reportPayResult(event);
		}
		assertEquals(Arrays.asList("pay.onSuccess", "pay.onFailed SDKEventKey.ON_PAY_FAILURE|",
				"pay.onCancel", "pay.onFailed SDKEventKey.ON_PAY_UNKNOWN|"), calls);
	}
}
