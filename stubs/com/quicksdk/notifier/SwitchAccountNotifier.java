// Stand-in for the aggregator's framework, which can't be had here.
package com.quicksdk.notifier;

/**
 * The same calls as LoginNotifier, so that Connect.login serves both.
 */
public interface SwitchAccountNotifier extends LoginNotifier {
}
