/*
 * Runs MainActivity under Robolectric and checks that, without admin rights, the first activity it
 * starts is the admin request carrying the receiver and explanation string; that the minute text
 * shows a value stored beforehand; and that the settings icon opens Settings. With admin rights
 * already active, nothing is started.
 */
package com.valvifen.locktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startAsksForAdminRightsShowsLastMinutesAndOpensSettings() {
		// Written and committed before the activity is built, since the test expects this stored
		// 25 to be what the screen shows after setup.
		app.getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE).edit().putInt("lastNicksChanged", 25).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs tasks posted to the main looper during setup so their effects are in place before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();

		Intent ask = shadowOf(app).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
		assertEquals(new ComponentName(app, MainActivity.MyDeviceAdminReceiver.class), ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertEquals(app.getString(R.string.device_policy_manager_reason), ask.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
		assertEquals("25", ((TextView) activity.findViewById(R.id.scheduledMinutes)).getText().toString());

		activity.findViewById(R.id.image_settings).performClick();
		assertEquals(new ComponentName(app, Settings.class), shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void startAsAdminAsksNothing() {
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Marks the receiver active on the shadow manager before the activity is built, so
		// isAdminActive is true inside onCreate and no request is started.
		shadowOf(dpm).setActiveAdmin(new ComponentName(app, MainActivity.MyDeviceAdminReceiver.class));
		Robolectric.buildActivity(MainActivity.class).setup();

		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
