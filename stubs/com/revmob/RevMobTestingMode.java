/* Stand-in for the RevMob SDK's testing modes: the SDK can't be had here. */
package com.revmob;

public enum RevMobTestingMode {
	/**
	 * The SDK's enum also has WITH_ADS and WITHOUT_ADS.
	 */
	DISABLED
}
