// Stand-in for the channel's SDK, a sign-in and billing service that is not rebuilt here.
package com.miaolewan.sdk.event;

public abstract class SDKEventReceiver {
}
