/*
 * Builds Settings fresh before each test and checks its preferences: that each expected key
 * exists, that the custom time field filters what is typed, that ticking a checkbox reaches the
 * analytics tracker's log, and that the password reset and uninstall dialogs act only on the
 * positive button. Robolectric shadows report the dialogs, toasts, log lines, admin state and
 * started activities.
 */
package com.valvifen.locktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Opened under the file name the tests expect Settings to use; the password test only passes
	 * if Settings reads and writes this same file.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE);
	private Settings settings;

	@Before
	public void openSettings() {
		settings = Robolectric.buildActivity(Settings.class).setup().get();
	}

	// Clicks the preference through its own listener and answers its dialog.
	private void confirm(String key, int button) {
		Preference preference = settings.findPreference(key);
		// Calls the preference's own click listener rather than clicking the list row, so a
		// preference with no listener fails here with a NullPointerException.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Lets handling that the button posts run before the caller checks the results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsShowPreferencesAndCustomTimeTakesDigitsAndSpaces() {
		for (String key : new String[] {"pref_notification_beep", "pref_notification_beep_in_silence", "pref_notification_vibrate",
				"pref_autostart_a_timer", "pref_max_minutes", "pref_password_reset", "pref_uninstall"}) {
			assertNotNull(key, settings.findPreference(key));
		}
		// getEditText gives the field without its dialog being shown, so its input filter can be
		// tested by appending.
		EditText customTime = ((EditTextPreference) settings.findPreference("pref_custom_time")).getEditText();
		customTime.append("1");
		customTime.append(" ");
		customTime.append("a");
		customTime.append("2");
		// The letter is dropped while digits and the space are kept, so filtering happens as each
		// character is added.
		assertEquals("1 2", customTime.getText().toString());
	}

	@Test
	public void tickingAPreferenceIsTracked() {
		CheckBoxPreference beep = (CheckBoxPreference) settings.findPreference("pref_notification_beep");
		// Each change must log one event whose value is 1 when ticked and 0 when unticked, which
		// the stub tracker writes to the log under its tag.
		beep.setChecked(true);
		beep.setChecked(false);

		List<String> tracked = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			tracked.add(item.msg);
		}
		assertTrue(tracked.toString(), tracked.contains("event Notifications Touched pref_notification_beep 1"));
		assertTrue(tracked.toString(), tracked.contains("event Notifications Touched pref_notification_beep 0"));
	}

	@Test
	public void passwordResetClearsPasswordOnYesOnly() {
		prefs.edit().putString("myPassword", "secret").commit();
		// Negative first: the password must stay and no activity may start.
		confirm("pref_password_reset", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("secret", prefs.getString("myPassword", null));
		assertNull(shadowOf(app).getNextStartedActivity());

		// The positive button sets the password to an empty string rather than removing it, then
		// opens the system screen for setting a new password.
		confirm("pref_password_reset", DialogInterface.BUTTON_POSITIVE);
		assertEquals("", prefs.getString("myPassword", null));
		assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void uninstallGivesUpAdminRights() {
		ComponentName admin = new ComponentName(app, MainActivity.MyDeviceAdminReceiver.class);
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// The admin must be active first so the test can see uninstall remove it.
		shadowOf(dpm).setActiveAdmin(admin);

		confirm("pref_uninstall", DialogInterface.BUTTON_POSITIVE);
		assertFalse(dpm.isAdminActive(admin));
		assertEquals(app.getString(R.string.pref_uninstall_done), ShadowToast.getTextOfLatestToast());
		// isFinishing shows that Settings closed itself after giving up the rights.
		assertTrue(settings.isFinishing());
	}
}
