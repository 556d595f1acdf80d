/* Stand-in for the AdMob SDK's AdSize: the SDK can't be had here. */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Carries no width or height, unlike the SDK's AdSize.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
