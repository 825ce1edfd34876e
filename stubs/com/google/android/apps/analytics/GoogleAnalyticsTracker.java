// Stand-in for the analytics service's tracker, which no registry serves: it sends nothing and
// writes what it is given to the log under the tag "GoogleAnalyticsTracker". It has just the
// members that Settings calls.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void startNewSession(String accountId, Context context) {
		Log.i(TAG, "session " + accountId);
	}

	public void stopSession() {
		Log.i(TAG, "session stopped");
	}

	public void trackPageView(String page) {
		Log.i(TAG, "page " + page);
	}

	/**
	 * Only logs the event, unlike the real tracker, which stores it for dispatch.
	 */
	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + " " + action + " " + label + " " + value);
	}
}
