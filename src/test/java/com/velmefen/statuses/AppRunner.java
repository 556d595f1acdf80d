/*
 * Test helpers that start the WebService once and publish its address in the SiteName system
 * property, then drive the Robolectric main looper while polling for what the app does.
 */
package com.velmefen.statuses;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/**
 * Points the app at the web-service stand-in, started once, and lets the app's background work
 * and posted tasks run.
 */
public class AppRunner {

	private static WebService service;

	public static synchronized void startService() throws IOException {
		if (service == null) {
			service = WebService.start();
			System.setProperty("SiteName", service.getSiteName());
		}
	}

	/** Runs the main looper until the condition holds, for 10 s at most. */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			// The sleep gives the app's own threads time; idling then runs whatever they posted to
			// the main looper.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return false;
	}

	/** The next activity that the app asks for, or null when it asks for none in time. */
	public static Intent nextStartedActivity() throws InterruptedException {
		// A one-element array, because the lambda can't assign a local; each poll takes an intent
		// off the started-activity queue.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}
}
