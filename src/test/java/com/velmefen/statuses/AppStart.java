/*
 * Each pass builds and sets up the activity an intent names, waits for the next requested
 * activity, then prints the screen, so the print shows whatever that screen's background work
 * finished during the wait.
 */
package com.velmefen.statuses;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not part of the test run: mvn test -Dtest=AppStart. It points the app at the
 * web-service stand-in, launches the manifest's launcher activity and starts each activity that
 * the app asks for, printing each screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppRunner.startService();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Ends when the app asks for no activity within ten seconds; a package with no launch
		// intent gives null and no pass at all.
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent).setup().get();
			intent = AppRunner.nextStartedActivity();
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
		}
	}

	/**
	 * Depth-first; any TextView with text is printed and not descended into, which takes in
	 * buttons too, while other leaf views print nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
