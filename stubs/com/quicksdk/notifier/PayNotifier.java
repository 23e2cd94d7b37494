// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.notifier;

public interface PayNotifier {
	
	void onSuccess();
	
	void onFailed(String message, String trace);
	
	void onCancel();
}
