/*
 * Holds helpers shared by the screens: an external-storage check, a network check and a blocking
 * offline dialog that closes the screen. The Activity constructor, which new CommonFun(this)
 * selects inside an Activity, stores into the static mActivity that isOnline and
 * showInternetDialog read. The Context constructor only sets mContext.
 */
package com.velmefen.statuses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class CommonFun {

	Context mContext;
	public static Activity mActivity;

	/**
	 * Screens compare this value case-insensitively. "admob" picks Google ads, and any other
	 * value, including this empty default, picks RevMob.
	 */
	public static String AdDisplay = "";

	public CommonFun(Context context) {
		mContext = context;
	}

	public CommonFun(Activity activity) {
		mActivity = activity;
	}

	public static boolean checkExternalStorage() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// Read-only media is not treated as available
		}
		return mExternalStorageAvailable;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, while a connection still being
		// set up counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public void showInternetDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mActivity, AlertDialog.THEME_HOLO_DARK);
		alertDialogBuilder.setTitle("Internet Access Error");
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);

		alertDialogBuilder
				.setMessage(
						"Internet access is currently not available in your device. Please connect your phone with internet and try again.")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					// The dialog cannot be cancelled, so OK is the only way out, and it finishes
					// the stored activity.
					public void onClick(DialogInterface dialog, int id) {
						mActivity.finish();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
