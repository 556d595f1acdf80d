/* Stand-in for the RevMob SDK's listener: the SDK can't be had here. */
package com.revmob;

public interface RevMobAdsListener {

	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobEulaIsShown();

	void onRevMobEulaWasAcceptedAndDismissed();

	void onRevMobAdDisplayed();

	void onRevMobAdDismiss();

	void onRevMobAdClicked();

	void onRevMobEulaWasRejected();

	void onRevMobSessionIsStarted();

	void onRevMobSessionNotStarted(String message);
}
