/*
 * Locks the screen at once when started, if this app's device admin is active, then removes the
 * timer notification and closes without showing anything.
 */
package com.valvifen.locktimer;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

/**
 * 타이머가 끝나면 화면을 잠그는 화면
 */
public class LockActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		// lockNow throws for an app that is not an active admin, hence this check.
		if (dpm.isAdminActive(new ComponentName(this, MainActivity.MyDeviceAdminReceiver.class))) {
			dpm.lockNow();
		}
		MyCommonFunction.hideNotification(this);
		finish();
	}
}
