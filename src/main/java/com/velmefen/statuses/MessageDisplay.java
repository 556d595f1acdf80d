/*
 * Shows one message from a list handed over in the Intent extras "Messages", "MsgId" and
 * "MsgType", with each message on a page of a ViewPager that has a circle indicator. When the
 * device is online it first requests ads, chosen by CommonFun.AdDisplay. The page listener keeps
 * mId (1-based), id (0-based) and TextMessage in step with the page shown. The buttons page
 * forward or back, jump to a random message, share TextMessage through a chooser, or copy it to
 * the clipboard.
 */
package com.velmefen.statuses;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velmefen.statuses.pageindicator.CirclePageIndicator;
import com.velmefen.statuses.pageindicator.PageIndicator;
import com.velmefen.statuses.pageindicator.QueFragmentAdapter;

import java.util.ArrayList;
import java.util.Random;

public class MessageDisplay extends AdvertiseFragment implements
		View.OnClickListener {

	private TextView txtMsgCount;
	private int MsgId = 0;

	private TextView txtMsg;
	private ArrayList<String> Messages;
	QueFragmentAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;
	int mId = 0;
	private String TextMessage = "";
	private CommonFun cFun;

	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_display);

		cFun = new CommonFun(this);

		if (cFun.isOnline()) {
			// Only "admob" selects Google ads. "revmob" and every other value, including the empty
			// default, take the same RevMob path.
			if (CommonFun.AdDisplay.equalsIgnoreCase("admob")) {
				ShowAdmobBanner("ADMOB_BANNER_AD_UNIT_ID");
				ShowAdmobInterstitial("ADMOB_INTERSTITIAL_AD_UNIT_ID");
			} else if (CommonFun.AdDisplay.equalsIgnoreCase("revmob")) {
				RevmobFullScreen();
				ShowRevmobBanner();
			} else {
				RevmobFullScreen();
				ShowRevmobBanner();
			}
		}

		TextView MsgType = (TextView) findViewById(R.id.txtMsgType);
		MsgType.setText(getIntent().getStringExtra("MsgType"));
		Messages = getIntent().getStringArrayListExtra("Messages");
		MsgId = getIntent().getIntExtra("MsgId", 0);

		// MsgId must be a valid index into Messages, or get throws.
		TextMessage = Messages.get(MsgId);

		txtMsgCount = (TextView) findViewById(R.id.txtMsgCount);
		// For example, MsgId 0 with 5 messages shows "1/5".
		txtMsgCount.setText(String.valueOf(MsgId + 1) + "/" + Messages.size());

		((Button) findViewById(R.id.btnForward)).setOnClickListener(this);
		((Button) findViewById(R.id.btnPrev)).setOnClickListener(this);

		((Button) findViewById(R.id.btnSend)).setOnClickListener(this);

		((Button) findViewById(R.id.btnRandom)).setOnClickListener(this);
		((Button) findViewById(R.id.btnCopy)).setOnClickListener(this);

		mAdapter = new QueFragmentAdapter(this.getSupportFragmentManager(),
				MsgId, Messages);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		// Paging keeps mId (1-based) and id (0-based) in step with the shown page; the listener
		// is set before the first setCurrentItem so that it sees the page opened at.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				mId = position + 1;
				txtMsgCount.setText(String.valueOf(mId) + "/"
						+ Messages.size());
				id = position;
				TextMessage = Messages.get(id);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mIndicator.setCurrentItem(MsgId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnForward:
			// With 5 messages, mId 5 marks the last page, so forward does nothing there.
			if (mId < Messages.size()) {
				mPager.setCurrentItem(mPager.getCurrentItem() + 1);
				// This reads id as the page listener set it, rather than computing the new index
				// here.
				TextMessage = Messages.get(id);
			}
			break;
		case R.id.btnPrev:
			// mId 1 is the first page, so back is ignored there.
			if (mId > 1) {
				mPager.setCurrentItem(mPager.getCurrentItem() - 1);
				TextMessage = Messages.get(id);
			}
			break;
		case R.id.btnSend:
			// An interstitial or RevMob fullscreen is requested before the share chooser opens.
			if (CommonFun.AdDisplay.equalsIgnoreCase("admob")) {
				ShowAdmobInterstitial("ADMOB_INTERSTITIAL_AD_UNIT_ID");
			} else if (CommonFun.AdDisplay.equalsIgnoreCase("revmob")) {
				RevmobFullScreen();
			} else {
				RevmobFullScreen();
			}

			Intent inSend = new Intent(Intent.ACTION_SEND);
			inSend.setType("text/plain");
			// The flag clears the chosen app's activity from this task when the task is reset,
			// such as on a relaunch from the home screen.
			inSend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			inSend.putExtra(Intent.EXTRA_TEXT, TextMessage.trim());
			startActivity(Intent.createChooser(inSend, "Share via..."));
			break;
		case R.id.btnRandom:
			// randInt is inclusive at both ends, so with 5 messages MsgId falls in 0..4. An empty
			// list makes the bound 0, and nextInt then throws.
			MsgId = randInt(0, Messages.size() - 1);
			mPager.setCurrentItem(MsgId);
			txtMsgCount.setText(String.valueOf(MsgId + 1) + "/"
					+ Messages.size());
			break;
		case R.id.btnCopy:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", TextMessage);
			clipboard.setPrimaryClip(clip);

			// onClick already runs on the UI thread, so runOnUiThread shows the toast at once.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(MessageDisplay.this,
							"This text has been copied to clipboard. ",
							Toast.LENGTH_SHORT).show();
				}
			});
			ShowDialog();
			break;

		default:
			break;
		}
	}

	public static int randInt(int min, int max) {

		// A new Random is made on each call. With min 0 and max 4, nextInt(5) yields 0 to 4, and
		// adding min keeps that range.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	private void ShowDialog() {
		// The dialog only informs: the OK handler is empty, so pressing OK just closes it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Message copied");

		alertDialogBuilder
				.setMessage(
						"This Message has been copied to clipboard.\nPlease use Long Press to paste it any where you want.\nExample:Go to your facebook wall LongPress to paste this message in your wall and share it.")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}
}
