// Stand-in for the channel's SDK, a sign-in and billing service that is not rebuilt here.
package com.miaolewan.sdk.event;

/**
 * Subclassed by the game; the SDK calls its {@link Subscribe} methods.
 */
public abstract class SDKEventReceiver {
}
