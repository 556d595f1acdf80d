/*
 * Places ads the same way as Advertise, but extends the support library's FragmentActivity so that
 * subclasses can use getSupportFragmentManager. It requests Google Mobile Ads banners and
 * interstitials and RevMob fullscreens and banners. Both banner kinds go into the LinearLayout
 * with id linAdmob, which must exist in the layout set beforehand. Its static revmob, fullscreen
 * and useUIThread fields are separate from those of Advertise, and ShowRevmobBanner needs revmob
 * started by one of the fullscreen methods first.
 */
package com.velmefen.statuses;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobTestingMode;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.revmob.ads.link.RevMobLink;
import com.revmob.ads.popup.RevMobPopup;

public class AdvertiseFragment extends FragmentActivity {

	RevMobLink link;
	RevMobPopup popup;
	RevMobBanner banner;

	public static boolean useUIThread = true;

	private InterstitialAd interstitial;

	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void ShowAdmobInterstitial(String InterstitialId) {
		// A new interstitial replaces the previous one on each call and shows itself from
		// onAdLoaded once its request completes.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(InterstitialId);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}

	public void ShowAdmobBanner(String BannerId) {
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The smart banner sizes itself to the screen width, and the params give it full width and
		// only the height it needs.
		mAdView = new AdView(this);
		mAdView.setAdUnitId(BannerId);
		mAdView.setAdSize(AdSize.SMART_BANNER);

		// This throws when the layout has no linAdmob view, since findViewById then returns null.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linAdmob);
		layout.addView(mAdView, lparams);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public static RevMob revmob;

	RevMobAdsListener revmobListener = new RevMobAdsListener() {

		@Override
		public void onRevMobAdReceived() {
			// Ad loaded

		}

		@Override
		public void onRevMobAdNotReceived(String message) {
			// Ad not loaded
		}

		@Override
		public void onRevMobEulaIsShown() {
		}

		@Override
		public void onRevMobEulaWasAcceptedAndDismissed() {
		}

		@Override
		public void onRevMobAdDisplayed() {
			// Ad displayed
		}

		@Override
		public void onRevMobAdDismiss() {
			// Ad dismissed

		}

		@Override
		public void onRevMobAdClicked() {
			// Ad clicked

		}

		@Override
		public void onRevMobEulaWasRejected() {
		}

		@Override
		public void onRevMobSessionIsStarted() {
		}

		@Override
		public void onRevMobSessionNotStarted(String message) {
		}
	};
	public static RevMobFullscreen fullscreen;

	public void RevmobFullScreen() {
		revmob = RevMob.start(this);
		revmob.setTestingMode(RevMobTestingMode.DISABLED);
		// When useUIThread is false, creating and showing are handed to two independently started
		// threads, and the show step uses the static fullscreen as it stands when that thread
		// runs.
		if (useUIThread)
			fullscreen = revmob.createFullscreen(this, revmobListener);
		else
			runOnAnotherThread(new Runnable() {
				@Override
				public void run() {
					fullscreen = revmob.createFullscreen(
							AdvertiseFragment.this, revmobListener);
				}
			});

		if (useUIThread) {
			// A null result from createFullscreen means nothing is shown.
			if (fullscreen != null) {
				fullscreen.show();
			}
		} else {
			runOnAnotherThread(new Runnable() {

				@Override
				public void run() {
					if (fullscreen != null) {
						fullscreen.show();
					}
				}
			});
		}
	}

	public void ShowRevmobFullScreen() {
		// The session starts with the listener attached and shows the fullscreen itself, so the
		// static fullscreen field is left untouched.
		revmob = RevMob.startWithListener(this, revmobListener);
		revmob.setTestingMode(RevMobTestingMode.DISABLED);
		if (useUIThread)
			revmob.showFullscreen(this);
		else
			runOnAnotherThread(new Runnable() {
				@Override
				public void run() {
					revmob.showFullscreen(AdvertiseFragment.this);
				}
			});

	}

	void showBanner() {
		// revmob must already be set. Only the addView into linAdmob is posted to the UI thread,
		// which view changes require.
		banner = revmob.createBanner(this, revmobListener);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ViewGroup view = (ViewGroup) findViewById(R.id.linAdmob);
				view.addView(banner);
			}
		});
	}

	public void ShowRevmobBanner() {
		if (useUIThread)
			showBanner();
		else
			runOnAnotherThread(new Runnable() {
				@Override
				public void run() {
					showBanner();
				}
			});
	}

	void runOnAnotherThread(Runnable r) {
		new Thread(r).start();
	}
}
