/* Stand-in for the RevMob SDK's banner: an empty view that serves no ads. */
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {

	public RevMobBanner(Context context) {
		super(context);
	}
}
