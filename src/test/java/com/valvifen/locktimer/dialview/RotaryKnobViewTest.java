/*
 * Drives the real dial view inside MainActivity with synthetic touches at known angles, then
 * checks the minute text, scheduled alarm, notification, stored preferences and lock screen that
 * follow. A clock field gives each event a later time than the last, and the main looper is idled
 * after gestures because the view posts its work. The tests pin down what the view does: drags
 * turn by whole nicks, a touch starting at the centre turns nothing, a double tap resets to zero,
 * a tap schedules a lock after the shown minutes, and a long press cancels it.
 */
package com.valvifen.locktimer.dialview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valvifen.locktimer.LockActivity;
import com.valvifen.locktimer.MainActivity;
import com.valvifen.locktimer.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RotaryKnobViewTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE);
	private MainActivity activity;
	private RotaryKnobView knob;
	/**
	 * Event time in uptime milliseconds; touch advances it by each delay, so the gaps that make
	 * taps, double taps and long presses are set exactly.
	 */
	private long time;

	@Before
	public void startApp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		knob = activity.findViewById(R.id.jogView);
		idle();
		time = SystemClock.uptimeMillis();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String minutes() {
		return ((TextView) activity.findViewById(R.id.scheduledMinutes)).getText().toString();
	}

	// A point on the knob's ring, 120 px from its centre, at the given angle from straight down.
	private void touch(int action, double degrees, long delay) {
		time += delay;
		// Assumes the knob's centre sits at (150, 150); at 0 degrees sin is 0 and cos is 1, so the
		// point lies 120 px straight below the centre.
		float x = (float) (150 + 120 * Math.sin(Math.toRadians(degrees)));
		float y = (float) (150 + 120 * Math.cos(Math.toRadians(degrees)));
		knob.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	private void drag(double from, double to) {
		touch(MotionEvent.ACTION_DOWN, from, 0);
		touch(MotionEvent.ACTION_MOVE, to, 50);
		// The knob posts its turn, and on a phone it runs before the finger is lifted.
		idle();
		touch(MotionEvent.ACTION_UP, to, 50);
		idle();
	}

	private void tap() {
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_UP, 0, 10);
		// Advances a second of looper time so that handling the view delays after a lone tap has
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private ScheduledAlarm alarm() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void dragTurnsByWholeNicksCentreIsIgnoredDoubleTapResets() {
		// A 31 degree turn shows 15, so part of a nick is dropped; autostart is off, so no alarm
		// is set.
		drag(0, -31);
		assertEquals("15", minutes());
		assertNull(alarm());
		// Across the top of the dial, 25 degrees on.
		drag(195, 170);
		// 25 degrees more adds 12, making 27, again dropping the half nick.
		assertEquals("27", minutes());

		// A gesture that starts at the exact centre must not turn the dial, even when it then
		// moves along the ring.
		knob.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150, 150, 0));
		touch(MotionEvent.ACTION_MOVE, -90, 50);
		touch(MotionEvent.ACTION_UP, -90, 50);
		idle();
		assertEquals("27", minutes());

		// After a second's pause, two taps 110 ms apart form a double tap, which resets the
		// minutes to 0.
		touch(MotionEvent.ACTION_DOWN, 0, 1000);
		touch(MotionEvent.ACTION_UP, 0, 10);
		touch(MotionEvent.ACTION_DOWN, 0, 100);
		touch(MotionEvent.ACTION_UP, 0, 10);
		idle();
		assertEquals("0", minutes());
	}

	@Test
	public void tapSchedulesTheLockLongPressCancelsIt() {
		// Sets ten minutes by turning the view directly, without touch events.
		knob.rotate(10);
		long before = System.currentTimeMillis();
		tap();
		idle();

		ScheduledAlarm alarm = alarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The trigger must lie between ten minutes after the clock read before the tap and ten
		// minutes after now, so the delay equals the shown minutes.
		assertTrue(alarm.getTriggerAtMs() >= before + 10 * 60000);
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 10 * 60000);
		assertEquals(1, shadowOf(notifications()).size());
		assertEquals(10, prefs.getInt("lastNicksChanged", 0));
		assertTrue(prefs.getBoolean("isTimerRunning", false));

		// Holding down for a second of looper time makes a long press, which must remove the alarm
		// and notification, clear the running flag and show the cancel toast.
		touch(MotionEvent.ACTION_DOWN, 0, 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(MotionEvent.ACTION_UP, 0, 1000);
		idle();
		assertNull(alarm());
		assertEquals(0, shadowOf(notifications()).size());
		assertFalse(prefs.getBoolean("isTimerRunning", true));
		assertEquals(app.getString(R.string.cancel_lock_noti), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapAtZeroSchedulesNothingAutostartSchedulesOnDragEnd() {
		tap();
		idle();
		assertNull(alarm());

		// With autostart on, the end of a drag alone schedules the lock and stores 15 as the last
		// value.
		prefs.edit().putBoolean("pref_autostart_a_timer", true).commit();
		drag(0, -31);
		assertEquals(15, prefs.getInt("lastNicksChanged", 0));
		assertEquals(AlarmManager.RTC_WAKEUP, alarm().getType());
	}

	@Test
	public void alarmStartsLockActivityWhichLocksTheScreen() throws Exception {
		knob.rotate(5);
		tap();
		idle();
		// Clears activities started so far, so the next one seen is the one the alarm starts.
		shadowOf(app).clearNextStartedActivities();

		// Fires the alarm's PendingIntent by hand; it must start LockActivity and clear the
		// running flag.
		alarm().operation.send();
		idle();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, LockActivity.class), lock.getComponent());
		assertFalse(prefs.getBoolean("isTimerRunning", true));

		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Admin is made active only now, so LockActivity's check passes and its lockNow reaches
		// the shadow keyguard.
		shadowOf(dpm).setActiveAdmin(new ComponentName(app, MainActivity.MyDeviceAdminReceiver.class));
		Robolectric.buildActivity(LockActivity.class, lock).setup();
		assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked());
		assertEquals(0, shadowOf(notifications()).size());
	}
}
