/*
 * Drives the message pager screen opened on three fixed messages. Helpers open it at a start
 * index, click buttons by id and read the copied text; assertShown checks counter, pager and
 * clipboard against one index after each step. Other tests cover recreation, sharing, copy
 * feedback and the ad fallback.
 */
package com.velmefen.statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revmob.ads.banner.RevMobBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageDisplayTest {

	private static final ArrayList<String> MESSAGES = new ArrayList<String>(
			Arrays.asList("one", "two", "three"));

	private ActivityController<MessageDisplay> controller;
	private MessageDisplay screen;

	/**
	 * CommonFun.AdDisplay is static, so each test starts from an empty ad network choice and may
	 * set its own before open.
	 */
	@Before
	public void setUp() {
		CommonFun.AdDisplay = "";
	}

	private void open(int msgId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDisplay.class)
				.putExtra("MsgType", "Love").putExtra("MsgId", msgId)
				.putStringArrayListExtra("Messages", MESSAGES);
		// setup runs create, start and resume, so the screen is ready for clicks.
		controller = Robolectric.buildActivity(MessageDisplay.class, intent).setup();
		screen = controller.get();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	private String counter() {
		return ((TextView) screen.findViewById(R.id.txtMsgCount)).getText().toString();
	}

	/**
	 * Copy is clicked for real, so each call also raises the toast and dialog that copy shows.
	 */
	private String copied() {
		click(R.id.btnCopy);
		ClipboardManager clipboard = (ClipboardManager) screen
				.getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	// The counter, the pager and the current message must name the same page.
	private void assertShown(int index) {
		assertEquals((index + 1) + "/3", counter());
		assertEquals(index, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(MESSAGES.get(index), copied());
	}

	@Test
	public void pagingKeepsCounterAndMessageInStep() {
		open(2);
		assertShown(2);
		// Forward on the last page and Prev on the first do nothing; the pager doesn't wrap.
		click(R.id.btnForward);
		assertShown(2);
		click(R.id.btnPrev);
		assertShown(1);
		click(R.id.btnPrev);
		click(R.id.btnPrev);
		assertShown(0);
		click(R.id.btnForward);
		assertShown(1);
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2);
		assertShown(2);
		click(R.id.btnRandom);
		assertShown(((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());

		// The Robolectric canvas shadow records circles, so the indicator must draw exactly three,
		// the current page's in a paint colour unlike the next page's.
		Canvas canvas = new Canvas();
		screen.findViewById(R.id.indicator).draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		assertEquals(3, drawn.getCirclePaintHistoryCount());
		int current = ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem();
		assertNotEquals(drawn.getDrawnCircle(current).paint.getColor(),
				drawn.getDrawnCircle((current + 1) % 3).paint.getColor());
	}

	@Test
	public void pagesShowTheirMessagesAgainAfterRecreate() {
		open(1);
		screen = controller.recreate().get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		ArrayList<String> shown = new ArrayList<String>();
		// With page 1 current and the pager's default of one page kept on each side, all three
		// pages are attached, so all three texts must be found.
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown.add(((TextView) pager.getChildAt(i).findViewById(R.id.txtAns)).getText().toString());
		}
		assertTrue(shown.containsAll(MESSAGES));
		assertShown(1);
	}

	@Test
	public void sendSharesShownMessage() {
		open(1);
		click(R.id.btnSend);
		// Send goes through a chooser wrapping a plain-text share of the current message.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("two", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyFillsClipboardWithToastAndDialog() {
		open(1);
		assertEquals("two", copied());
		// The toast text, trailing space included, must match exactly.
		assertEquals("This text has been copied to clipboard. ", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Message copied", shadowOf(dialog).getTitle());
	}

	@Test
	public void otherAdNetworkFallsBackToRevmob() {
		// An unrecognised value takes the RevMob path: a RevMob banner and a RevMob log line, none
		// from AdMob.
		CommonFun.AdDisplay = "other";
		open(0);
		assertTrue(((LinearLayout) screen.findViewById(R.id.linAdmob)).getChildAt(0) instanceof RevMobBanner);
		assertFalse(ShadowLog.getLogsForTag("RevMob").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
	}
}
