/*
 * Shows remote images in ImageViews, each with a ProgressBar beside it. DisplayImage answers from
 * a cache shared by every instance, or else shows the spinner and queues a job on a small pool;
 * the job fetches through getBitmap, caches a success and posts the result to the activity's UI
 * thread.
 */
package com.velmefen.statuses.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images off the UI thread and keeps them in memory. Callers set the view's tag to the url
 * first; the bitmap goes into the view only while the tag still holds that url.
 */
public class ImageLoader {

	/**
	 * Static and synchronized, because pool threads write while the UI thread reads and every
	 * loader shares it. Entries are never removed.
	 */
	private static Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());

	/**
	 * At most three downloads run at once; further jobs wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final Activity activity,
			final ImageView imageView, final ProgressBar loader) {
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			loader.setVisibility(View.GONE);
			return;
		}
		loader.setVisibility(View.VISIBLE);
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap fetched = getBitmap(url);
				if (fetched != null) {
					// A failed fetch is not cached, so the next call for that url tries again.
					cache.put(url, fetched);
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (url.equals(imageView.getTag())) {
							if (fetched != null) {
								imageView.setImageBitmap(fetched);
							}
							loader.setVisibility(View.GONE);
						}
					}
				});
			}
		});
	}

	// Returns null when the image can't be fetched or decoded.
	private Bitmap getBitmap(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
