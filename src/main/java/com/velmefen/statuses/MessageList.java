/*
 * Lists the messages of one category, named by the Intent extras "MessageType" (shown as the
 * title) and "MessageId" (the category id). After requesting ads when online, it fetches the list
 * from WebServiceUrl.MsgListing plus that id in an AsyncTask behind a progress dialog. It then
 * adds one inflated row per message to linMsgList. Tapping a row opens MessageDisplay with the
 * whole list and that row's index.
 */
package com.velmefen.statuses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmefen.statuses.bean.CategoryBean;
import com.velmefen.statuses.json.ClientMethod_JSON;
import com.velmefen.statuses.json.MessageListJSONhandler;

import java.util.ArrayList;

public class MessageList extends Advertise {

	private String CatId = "";
	private CategoryBean categorySMS;
	private ArrayList<String> msgList;
	private LayoutInflater inflater;

	private LinearLayout linMsgList;
	private String msgType = "";
	private ProgressDialog pd;
	private CommonFun cFun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list);
		pd = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		cFun = new CommonFun(this);

		if (cFun.isOnline()) {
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
		msgType = getIntent().getStringExtra("MessageType");

		linMsgList = (LinearLayout) findViewById(R.id.linMsgList);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		TextView txtMsgType = (TextView) findViewById(R.id.txtMsgType);
		txtMsgType.setText(msgType);

		CatId = getIntent().getStringExtra("MessageId");
		new MsgListAsync().execute("");

	}

	private class MsgListAsync extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			ClientMethod_JSON client = new ClientMethod_JSON(
					WebServiceUrl.MsgListing + CatId);
			String Status = "Executed";
			try {
				// A true result from Execute is handled as a failed request. Only false leads to
				// reading and parsing the response.
				if (client.Execute(ClientMethod_JSON.RequestMethod.GET)) {
					removeDialog(0);
					// doInBackground runs off the UI thread, so toasts are posted back to it.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(MessageList.this, "Internet Losts",
									Toast.LENGTH_SHORT).show();
						}
					});

					Status = "";
				} else {
					String strResponse = client.getStrResponse();
					// msgList is written here on the worker thread and read in onPostExecute on
					// the UI thread.
					msgList = MessageListJSONhandler.getSuccess(strResponse);
					Log.v("log_tag", "RESPONSE: " + strResponse);
				}

			} catch (final Exception e) {
				Log.v("log_tag", "Exception: " + e.getMessage());
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MessageList.this, e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});

				Status = "";
			}

			// onPostExecute does not check this status; it tests msgList instead.
			return Status;
		}

		@Override
		protected void onPostExecute(String result) {
			// The progress dialog is closed whether the request succeeded or not.
			if (pd.isShowing()) {
				pd.dismiss();
			}
			// The list stays unset when loading failed
			if (msgList != null) {
				ListData();
			}
		}

		@Override
		protected void onPreExecute() {
			// The dialog is shown before the background work starts and cannot be cancelled, so
			// the user waits for the result.
			if (!pd.isShowing()) {
				pd.setMessage("Please wait!..");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
				pd.show();
			}
		}

	}

	private void ListData() {
		for (int i = 0; i < msgList.size(); i++) {
			// Rows are inflated with a null parent and attached by the addView below.
			View child = inflater.inflate(R.layout.msg_cat_item, null);
			TextView txtMsgItem = (TextView) child
					.findViewById(R.id.txtMsgItem);
			txtMsgItem.setText(msgList.get(i));

			RelativeLayout relCatItem = (RelativeLayout) child
					.findViewById(R.id.relCatItem);
			// Each row's id is its index, which the click handler reads back through v.getId().
			// For example, the third row sends MsgId 2, which MessageDisplay shows as "3/n".
			relCatItem.setId(i);
			relCatItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(MessageList.this,
							MessageDisplay.class);
					intent.putExtra("MsgType", msgType);
					intent.putStringArrayListExtra("Messages", msgList);
					intent.putExtra("MsgId", v.getId());
					startActivity(intent);

				}
			});

			linMsgList.addView(child);
		}
	}
}
