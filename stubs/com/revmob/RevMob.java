/*
 * Stand-in for the RevMob SDK's session: it serves no ads and reaches no network. Loads and the
 * session start are reported to the listener later, on the main thread; showing only writes a log
 * line.
 */
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	/**
	 * Never reports onRevMobSessionNotStarted, which the SDK can.
	 */
	public static RevMob startWithListener(Activity activity, final RevMobAdsListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onRevMobSessionIsStarted();
			}
		});
		return new RevMob();
	}

	public void setTestingMode(RevMobTestingMode testingMode) {
	}

	public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
		received(listener);
		return new RevMobFullscreen();
	}

	public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
		received(listener);
		return new RevMobBanner(activity);
	}

	public void showFullscreen(Activity activity) {
		Log.i("RevMob", "fullscreen shown");
	}

	/**
	 * Always a received ad; the SDK can report onRevMobAdNotReceived instead.
	 */
	private static void received(final RevMobAdsListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onRevMobAdReceived();
			}
		});
	}
}
