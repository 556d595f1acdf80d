/*
 * Lists SMS categories fetched from the SMSCatagory endpoint and opens MessageList for the one
 * tapped. onCreate shows ads only when online, picking the network from CommonFun.AdDisplay, then
 * starts SmsCatAsync. That task shows a non-cancelable progress dialog and parses the JSON into
 * categorySMS off the UI thread. On completion it dismisses the dialog and calls ListData, which
 * inflates one row per category.
 */
package com.velmefen.statuses;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmefen.statuses.bean.CategoryBean;
import com.velmefen.statuses.imageloader.ImageLoader;
import com.velmefen.statuses.json.ClientMethod_JSON;
import com.velmefen.statuses.json.ClientMethod_JSON.RequestMethod;
import com.velmefen.statuses.json.SmsCatagoryJSONhandler;

public class SMSCategory extends Advertise {
	ImageLoader imageLoader;
	private CategoryBean categorySMS;
	private LinearLayout linCategory;
	private LayoutInflater inflater;
	private ProgressDialog pd;
	private CommonFun cFun;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_category);
		pd = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		imageLoader = new ImageLoader(this);
		cFun = new CommonFun(this);
		
		if (cFun.isOnline()) {
			// Any value other than "admob", including "revmob", gets the RevMob full-screen and
			// banner ads.
			if (CommonFun.AdDisplay.equalsIgnoreCase("admob")) {
				ShowAdmobBanner("ca-app-pub-0000000000000000/0000000000");
				ShowAdmobInterstitial("ca-app-pub-0000000000000000/1111111111");

			} else if (CommonFun.AdDisplay.equalsIgnoreCase("revmob")) {
				RevmobFullScreen();
				ShowRevmobBanner();
			} else {
				RevmobFullScreen();
				ShowRevmobBanner();
			}
		}

		linCategory = (LinearLayout) findViewById(R.id.linCategory);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		new SmsCatAsync().execute("");
	}

	private void ListData() {
		// Clearing first keeps rows from doubling if the list is rebuilt.
		linCategory.removeAllViews();
		// getCatId sets the row count, and getCatName and getCatImage are read at the same index,
		// so those two lists need at least as many entries as getCatId.
		for (int i = 0; i < categorySMS.getCatId().size(); i++) {
			View customView = inflater.inflate(R.layout.sms_cat_item, null);

			ImageView imgCat = (ImageView) customView.findViewById(R.id.imgItem);
			ProgressBar loader = (ProgressBar) customView.findViewById(R.id.loader);
			TextView txtSMS = (TextView) customView.findViewById(R.id.txtCatSMS);
			txtSMS.setText(categorySMS.getCatName().get(i).trim());
			String imgUrl = categorySMS.getCatImage().get(i).trim();
			imgCat.setTag(imgUrl);
			imageLoader.DisplayImage(imgUrl, this, imgCat, loader);

			// The view id holds the category index
			RelativeLayout relCat = (RelativeLayout) customView.findViewById(R.id.relCatItem);
			// The listener reads the index back with v.getId(), so tapping row 2 sends the name
			// and id at index 2; after this call R.id.relCatItem no longer finds the view.
			relCat.setId(i);
			relCat.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent iList = new Intent(SMSCategory.this, MessageList.class);
					iList.putExtra("MessageType", categorySMS.getCatName().get(v.getId()));
					iList.putExtra("MessageId", categorySMS.getCatId().get(v.getId()));
					startActivity(iList);
				}
			});
			linCategory.addView(customView);
		}
	}

	private class SmsCatAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

			if (!pd.isShowing()) {

				pd.setMessage("Please wait!..");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
				pd.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			ClientMethod_JSON client = new ClientMethod_JSON(WebServiceUrl.SMSCatagory);
			try {
				// A true result is treated as failure here, not success.
				boolean failed = client.Execute(RequestMethod.GET);
				if (failed) {
					removeDialog(0);
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SMSCategory.this, "Internet Losts", Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					String jResponse = client.getStrResponse();
					// categorySMS is written on the worker thread and read in onPostExecute, which
					// AsyncTask runs on the UI thread after this method returns.
					categorySMS = SmsCatagoryJSONhandler.getSuccess(jResponse);
					return "Executed";
				}
			} catch (final Exception e) {
				Log.v("log_tag", "Exception: " + e.getMessage());
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(SMSCategory.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}

			return "";
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {

			if (pd.isShowing()) {
				pd.dismiss();
			}
			// categorySMS is still null when the request failed or threw, so the screen stays
			// empty and nothing retries.
			if (categorySMS != null) {
				ListData();
			}
		}
	}
}
