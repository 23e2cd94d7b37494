// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
	
	public static void reportError(Throwable e, ExNode node) {
		Log.e("ExCollector", "error in " + node, e);
	}
}
