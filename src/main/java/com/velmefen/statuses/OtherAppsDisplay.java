/*
 * Shows one promoted app taken from the list that SplashScreen stored in AppCall. Each getCatName
 * entry is split on "~" into a display name and a store link, and the image at the same index in
 * getCatImage is loaded beside it. Entry 0 is used unless its link is this app's own store page,
 * in which case entry 1 is used. Tapping the card opens the link, Close returns to SMSCategory,
 * and Back is ignored, so Close is the only way out.
 */
package com.velmefen.statuses;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmefen.statuses.imageloader.ImageLoader;

public class OtherAppsDisplay extends Activity implements OnClickListener {
	ImageLoader imageLoader;
	/**
	 * AppUrl is the second "~" field of the chosen entry and is what a tap on relOther opens.
	 */
	private String imgUrl = "", AppName = "", AppUrl = "",DefaultUrl="";
	private int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.otherapps_display);

		imageLoader = new ImageLoader(this);

		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);

		RelativeLayout relOther = (RelativeLayout) findViewById(R.id.relOther);
		relOther.setOnClickListener(this);

		String[] str_array;
		
		// Built from getPackageName so the self-check below matches this app's own listing;
		// equalsIgnoreCase lets a differently cased server link still match.
		DefaultUrl="https://play.google.com/store/apps/details?id="+getPackageName();
		
		str_array = SplashScreen.AppCall.getCatName().get(0).trim().split("~");
		AppName = str_array[0];
		AppUrl = str_array[1];
		
		// Skip this app itself if it is listed first
		if (DefaultUrl.equalsIgnoreCase(AppUrl))
		{
			i=1;
			str_array = SplashScreen.AppCall.getCatName().get(i).trim().split("~");
			AppName = str_array[0];
			AppUrl = str_array[1];
		}
		
		// Reusing i keeps the picture paired with the chosen name, so when entry 0 is skipped the
		// image also comes from index 1.
		imgUrl = SplashScreen.AppCall.getCatImage().get(i).trim();

		TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
		txtAppName.setText(AppName);

		ImageView img = (ImageView) findViewById(R.id.imgOther);
		ProgressBar loader = (ProgressBar) findViewById(R.id.loader);
		img.setTag(imgUrl);
		imageLoader.DisplayImage(imgUrl, this, img, loader);

	}

	@Override
	public void onBackPressed() {
		// Stops the back button

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relOther:
			Intent iApp = new Intent(Intent.ACTION_VIEW,
					Uri.parse(AppUrl));
			startActivity(iApp);

			break;

		case R.id.btnClose:
			startActivity(new Intent(this, SMSCategory.class));
			finish();
			break;

		default:
			break;
		}

	}

}
