/*
 * Covers the splash screen against the WebService started by AppRunner, online and offline, and
 * the other-apps screen it leads to. splashToNext sets up the splash and returns the next activity
 * it asks for, which the last test builds into OtherAppsDisplay to check the app card, the store
 * link and closing.
 */
package com.velmefen.statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.startService();
		CommonFun.AdDisplay = "";
	}

	private Intent splashToNext() throws Exception {
		// Only setup here; the next intent is collected by polling, which also lets the splash's
		// background loads finish.
		Robolectric.buildActivity(SplashScreen.class).setup();
		return AppRunner.nextStartedActivity();
	}

	@Test
	public void onlineLoadsAppsAndAdNetworkThenOpensOtherApps() throws Exception {
		Intent next = splashToNext();
		assertEquals(OtherAppsDisplay.class.getName(), next.getComponent().getClassName());
		// The splash leaves its results in static fields: the ad network choice in
		// CommonFun.AdDisplay and two apps and two ads in SplashScreen.AppCall.
		assertEquals("admob", CommonFun.AdDisplay);
		assertEquals(2, SplashScreen.AppCall.getCatName().size());
		assertEquals(2, SplashScreen.AppCall.getAdName().size());
	}

	@Test
	public void offlineShowsInternetDialogAndOkCloses() throws Exception {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
		ConnectivityManager cm = (ConnectivityManager) controller.get()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network is set before setup, so the splash never sees one.
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashScreen splash = controller.setup().get();
		assertTrue(AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Access Error", shadowOf(dialog).getTitle());
		// OK on the dialog must finish the splash.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRunner.waitFor(() -> splash.isFinishing()));
	}

	@Test
	public void otherAppsSkipsThisAppOpensStoreAndCloseGoesToCategories() throws Exception {
		OtherAppsDisplay other = Robolectric.buildActivity(OtherAppsDisplay.class, splashToNext())
				.setup().get();
		assertEquals("Daily Quotes",
				((TextView) other.findViewById(R.id.txtAppName)).getText().toString());
		ImageView img = (ImageView) other.findViewById(R.id.imgOther);
		assertTrue(AppRunner.waitFor(() -> img.getDrawable() != null));
		// The spinner must be hidden once the image has loaded.
		assertEquals(View.GONE, other.findViewById(R.id.loader).getVisibility());

		other.findViewById(R.id.relOther).performClick();
		Intent store = shadowOf(other).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.quotes",
				store.getDataString());

		// Back is ignored here; only the close button leaves, opening the category screen.
		other.onBackPressed();
		assertFalse(other.isFinishing());
		other.findViewById(R.id.btnClose).performClick();
		assertEquals(SMSCategory.class.getName(),
				shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}
}
