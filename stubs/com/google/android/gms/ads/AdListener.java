/* Stand-in for the AdMob SDK's AdListener: the SDK can't be had here. */
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdFailedToLoad, onAdOpened and onAdClosed.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
