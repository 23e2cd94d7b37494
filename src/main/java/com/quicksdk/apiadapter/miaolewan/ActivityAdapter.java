/*
 * Supplies the one log tag that PayAdapter writes its payment results under.
 */
package com.quicksdk.apiadapter.miaolewan;

/**
 * Holds the log tag that the adapters share.
 */
public class ActivityAdapter {
	
	public static final String a = "miaolewan";
}
