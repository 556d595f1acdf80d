/* Stand-in for the RevMob SDK's fullscreen ad: show only writes a log line. */
package com.revmob.ads.fullscreen;

import android.util.Log;

public class RevMobFullscreen {

	public void show() {
		Log.i("RevMob", "fullscreen shown");
	}
}
