/*
 * Entry screen that loads server settings before moving on to OtherAppsDisplay. When online it
 * chains two tasks: RedirectAppAsync fetches the promoted-app list into the static AppCall, then
 * AdDisplayAsync fetches ad settings, stores this app's ad network in CommonFun.AdDisplay and
 * opens OtherAppsDisplay. When offline, a plain thread waits up to _splashTime, checks
 * connectivity again, then either opens OtherAppsDisplay or shows the internet dialog.
 */
package com.velmefen.statuses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velmefen.statuses.bean.AppRedirect;
import com.velmefen.statuses.imageloader.ImageLoader;
import com.velmefen.statuses.json.AppRedirectJSONhandler;
import com.velmefen.statuses.json.ClientMethod_JSON;
import com.velmefen.statuses.json.ClientMethod_JSON.RequestMethod;

public class SplashScreen extends Activity {
	/**
	 * Clearing _active ends the wait loop at its next check, so the splash closes early.
	 */
	protected boolean _active = true;
	protected int _splashTime = 3000; // time to display the splash screen in ms
	/**
	 * Static so OtherAppsDisplay can read it after this activity finishes; both tasks assign it,
	 * and the second replaces the first.
	 */
	public static AppRedirect AppCall;
	private ProgressDialog pd;
	private CommonFun cFun;
	ImageLoader imageLoader;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		pd = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		imageLoader = new ImageLoader(this);
		cFun = new CommonFun(this);

		// thread for displaying the SplashScreen
		if (cFun.isOnline()) {
			new RedirectAppAsync().execute("");
		} else {
			Thread splashTread = new Thread() {
				@Override
				public void run() {
					try {
						int waited = 0;
						// Polls in 100 ms steps: with _splashTime at 3000 the loop sleeps 30
						// times, about 3 s, before the finally block runs.
						while (_active && (waited < _splashTime)) {
							sleep(100);
							if (_active) {
								waited += 100;
							}
						}
					} catch (InterruptedException e) {
						// do nothing
					} finally {

						// Connectivity is checked again after the wait; the dialog goes through
						// runOnUiThread because this code runs on the splash thread.
						if (cFun.isOnline()) {
							Intent iapp = new Intent(SplashScreen.this, OtherAppsDisplay.class);
							startActivity(iapp);
							finish();
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									cFun.showInternetDialog();
								}
							});
						}
					}
				}
			};
			splashTread.start();
		}
	}

	private void openOtherApps() {

		Intent iapp = new Intent(SplashScreen.this, OtherAppsDisplay.class);
		startActivity(iapp);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From API 5 the framework calls onBackPressed for Back itself, so only older versions
		// route the key by hand; super still receives the event either way.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			// do nothing
		} else {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private class RedirectAppAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			ClientMethod_JSON client = new ClientMethod_JSON(WebServiceUrl.RedirectApp);
			try {
				boolean failed = client.Execute(RequestMethod.GET);
				if (failed) {
					removeDialog(0);
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SplashScreen.this, "Internet Losts", Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					String jResponse = client.getStrResponse();
					// AppCall is set only on success, yet onPostExecute starts AdDisplayAsync
					// whatever the outcome.
					AppCall = AppRedirectJSONhandler.getSuccess(jResponse);
					Log.v("log_tag", "RESPONSE: " + jResponse);
					return "Executed";
				}
			} catch (final Exception e) {
				Log.v("log_tag", "Exception: " + e.getMessage());
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(SplashScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}

			return "";
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
			// Chaining here means the ad request starts only after the redirect request has
			// finished.
			new AdDisplayAsync().execute("");
		}
	}

	private class AdDisplayAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			ClientMethod_JSON client = new ClientMethod_JSON(WebServiceUrl.AdDisplay);
			try {
				boolean failed = client.Execute(RequestMethod.GET);
				if (failed) {
					removeDialog(0);
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SplashScreen.this, "Internet Losts", Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					String jResponse = client.getStrResponse();
					// AppCall is replaced by this response's parse, so OtherAppsDisplay later
					// reads this object rather than the one from RedirectAppAsync.
					AppCall = AppRedirectJSONhandler.getAdDisplay(jResponse);
					Log.v("log_tag", "RESPONSE: " + jResponse);
					return "Executed";
				}
			} catch (final Exception e) {
				Log.v("log_tag", "Exception: " + e.getMessage());
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(SplashScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}

			return "";
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
			// Each entry is "adNetwork~packageName"
			if (AppCall != null) {
				// The first entry whose package equals getPackageName wins, and if none matches,
				// CommonFun.AdDisplay keeps its value. For example, "admob~com.velmefen.statuses"
				// sets it to "admob".
				for (int i = 0; i < AppCall.getAdName().size(); i++) {
					String[] str_array = AppCall.getAdName().get(i).trim().split("~");
					String packageName = str_array[1];
					if (packageName.equals(getPackageName())) {
						CommonFun.AdDisplay = str_array[0];
						break;
					}
				}
			}
			// Skips navigation if Back already finished this screen while the requests ran.
			if (!isFinishing()) {
				openOtherApps();
			}
		}
	}
}
