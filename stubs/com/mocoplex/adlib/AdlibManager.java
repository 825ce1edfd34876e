// Stand-in for the ad network's SDK (Adlib), which no registry serves: it shows no ads and only
// lets Settings run. It has just the members that Settings calls.
package com.mocoplex.adlib;

import android.app.Activity;

public class AdlibManager {
	/**
	 * Empty, unlike the real SDK, which starts serving ads.
	 */
	public void onCreate(Activity activity) {
	}

	public void setAdsContainer(int adsContainerId) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause() {
	}

	public void onDestroy(Activity activity) {
	}
}
