// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.ex;

public enum ExNode {
	INIT, EXIT, LOGIN, LOGOUT
}
