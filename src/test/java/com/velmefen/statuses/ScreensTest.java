/*
 * Runs the category and message-list screens against the WebService started by AppRunner. Lists
 * fill in after setup returns, so each check waits through AppRunner.waitFor before reading them;
 * taps are then checked by the intent they start. Dead URLs test the failure toast, and
 * CommonFun.AdDisplay picks which ad SDK the screens use.
 */
package com.velmefen.statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.revmob.ads.banner.RevMobBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Nothing listens on port 1, so any request to it fails.
	 */
	private static final String DEAD = "http://127.0.0.1:1/";

	@Before
	public void setUp() throws Exception {
		AppRunner.startService();
		CommonFun.AdDisplay = "";
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static MessageList openList(String type, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageList.class)
				.putExtra("MessageType", type).putExtra("MessageId", id);
		return Robolectric.buildActivity(MessageList.class, intent).setup().get();
	}

	@Test
	public void categoriesListedWithThumbnailsAndTapOpensMessageList() throws Exception {
		SMSCategory screen = Robolectric.buildActivity(SMSCategory.class).setup().get();
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.linCategory);
		// The WebService data gives three categories, the second named Friendship with id 2.
		assertTrue(AppRunner.waitFor(() -> list.getChildCount() == 3));
		View row = list.getChildAt(1);
		assertEquals("Friendship", text(row, R.id.txtCatSMS));
		ImageView img = (ImageView) row.findViewById(R.id.imgItem);
		// The thumbnail arrives after the row itself, so it gets its own wait.
		assertTrue(AppRunner.waitFor(() -> img.getDrawable() != null));

		row.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MessageList.class.getName(), next.getComponent().getClassName());
		assertEquals("Friendship", next.getStringExtra("MessageType"));
		assertEquals("2", next.getStringExtra("MessageId"));
	}

	@Test
	public void messageListLoadedAndTapOpensDisplayAtThatMessage() throws Exception {
		MessageList screen = openList("Motivation", "3");
		// The title shows the MessageType extra.
		assertEquals("Motivation", text(screen.getWindow().getDecorView(), R.id.txtMsgType));
		LinearLayout list = (LinearLayout) screen.findViewById(R.id.linMsgList);
		assertTrue(AppRunner.waitFor(() -> list.getChildCount() == 4));
		assertEquals("Small steps every day add up to big results.",
				text(list.getChildAt(2), R.id.txtMsgItem));

		list.getChildAt(2).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MessageDisplay.class.getName(), next.getComponent().getClassName());
		assertEquals("Motivation", next.getStringExtra("MsgType"));
		// MsgId is the tapped row's position, and the whole list of four travels with it.
		assertEquals(2, next.getIntExtra("MsgId", -1));
		assertEquals(4, next.getStringArrayListExtra("Messages").size());
	}

	@Test
	public void failedLoadsShowToast() throws Exception {
		// WebServiceUrl fields are static, so they are saved and put back in finally, whatever
		// fails, for later tests.
		String categories = WebServiceUrl.SMSCatagory, messages = WebServiceUrl.MsgListing;
		try {
			WebServiceUrl.SMSCatagory = DEAD;
			SMSCategory category = Robolectric.buildActivity(SMSCategory.class).setup().get();
			assertTrue(AppRunner.waitFor(() -> "Internet Losts".equals(ShadowToast.getTextOfLatestToast())));
			// A failed load adds no rows.
			assertEquals(0, ((LinearLayout) category.findViewById(R.id.linCategory)).getChildCount());

			// Cleared so the second wait can't pass on the toast from the first screen.
			ShadowToast.reset();
			WebServiceUrl.MsgListing = DEAD;
			MessageList list = openList("Love", "1");
			assertTrue(AppRunner.waitFor(() -> "Internet Losts".equals(ShadowToast.getTextOfLatestToast())));
			assertEquals(0, ((LinearLayout) list.findViewById(R.id.linMsgList)).getChildCount());
		} finally {
			WebServiceUrl.SMSCatagory = categories;
			WebServiceUrl.MsgListing = messages;
		}
	}

	@Test
	public void admobGivesBannerAndInterstitialShown() throws Exception {
		CommonFun.AdDisplay = "admob";
		SMSCategory screen = Robolectric.buildActivity(SMSCategory.class).setup().get();
		assertTrue(((LinearLayout) screen.findViewById(R.id.linAdmob)).getChildAt(0) instanceof AdView);
		// The AdMob log comes from the interstitial, whose load is reported through the main
		// looper, so it needs a wait; the banner is there at once.
		assertTrue(AppRunner.waitFor(() -> !ShadowLog.getLogsForTag("AdMob").isEmpty()));
		assertTrue(ShadowLog.getLogsForTag("RevMob").isEmpty());
	}

	@Test
	public void revmobGivesBannerAndFullscreenShown() throws Exception {
		CommonFun.AdDisplay = "revmob";
		MessageList screen = openList("Love", "1");
		assertTrue(((LinearLayout) screen.findViewById(R.id.linAdmob)).getChildAt(0) instanceof RevMobBanner);
		// Checked without a wait, so the RevMob log must exist when setup returns.
		assertFalse(ShadowLog.getLogsForTag("RevMob").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
	}
}
