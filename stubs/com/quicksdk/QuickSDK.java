// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
	
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private ExitNotifier exitNotifier;
	private PayNotifier payNotifier;
	
	private QuickSDK() {}
	
	public static QuickSDK getInstance() {
		return Holder.INSTANCE;
	}
	
	private static class Holder{
		private static final QuickSDK INSTANCE = new QuickSDK();
	}
	
	public InitNotifier getInitNotifier() { return initNotifier; }
	public void setInitNotifier(InitNotifier initNotifier) { this.initNotifier = initNotifier; }
	public LoginNotifier getLoginNotifier() { return loginNotifier; }
	public void setLoginNotifier(LoginNotifier loginNotifier) { this.loginNotifier = loginNotifier; }
	public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
	public void setLogoutNotifier(LogoutNotifier logoutNotifier) { this.logoutNotifier = logoutNotifier; }
	public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) { this.switchAccountNotifier = switchAccountNotifier; }
	public ExitNotifier getExitNotifier() { return exitNotifier; }
	public void setExitNotifier(ExitNotifier exitNotifier) { this.exitNotifier = exitNotifier; }
	public PayNotifier getPayNotifier() { return payNotifier; }
	public void setPayNotifier(PayNotifier payNotifier) { this.payNotifier = payNotifier; }
}
