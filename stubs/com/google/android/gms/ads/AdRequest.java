/* Stand-in for the AdMob SDK's AdRequest: the SDK can't be had here. */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		/**
		 * The SDK's Builder also takes keywords and test devices.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
