/*
 * Dispatches the app's lock broadcasts by action string: scheduling a lock, firing it, cancelling
 * it, resetting the password and dropping device-admin rights. Scheduling registers a one-time
 * alarm that later comes back to this receiver as the LOCK_DEVICE action, which opens
 * LockActivity. All branches share the "Lock Timer Preference" store. Its isTimerRunning flag is
 * set when a lock is scheduled and cleared when the lock fires or is cancelled, so other code can
 * tell whether a countdown is pending.
 */
package com.valvifen.locktimer.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.widget.Toast;

import com.valvifen.locktimer.LockActivity;
import com.valvifen.locktimer.MainActivity;
import com.valvifen.locktimer.MyCommonFunction;
import com.valvifen.locktimer.R;

import java.util.Calendar;

/**
 * Receiver for handling different lock actions for example lock device or schedule lock. 
 */
public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Reassigned from the context in each branch that needs it, since the receiver gets no other
	 * setup.
	 */
	private SharedPreferences prefs;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Lock Timer", "received intent="+intent.getAction());
		
		if ("com.valvifen.locktimer.LOCK_DEVICE".equals(intent.getAction())) {
			Log.d("Lock Timer","Lock Device action is called");
			prefs = context.getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE); 
			Editor editor = prefs.edit();
			
			// Cleared before the lock screen opens, because the scheduled countdown has ended at
			// this point.
			editor.putBoolean("isTimerRunning", false);
			editor.commit();
			Log.d("Lock Timer", "isTimerRunning=false");
			
			Intent lockIntent = new Intent(context, LockActivity.class);
			// FLAG_ONE_SHOT lets this PendingIntent be sent only once, and send() launches
			// LockActivity from the receiver's context.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				     lockIntent,PendingIntent.FLAG_ONE_SHOT);
			try {
				pendingIntent.send();
			} catch (CanceledException e) {
				e.printStackTrace();
			}
			
		}else if("com.valvifen.locktimer.SCHEDULE_LOCK_DEVICE".equals(intent.getAction())) {
			
			Calendar calendar = Calendar.getInstance();
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			
			// A missing extra yields 0, which the check below treats like any value under one
			// minute: nothing is scheduled and the prefs are left unchanged.
			int minutes = intent.getIntExtra("intent.extra.alarm", 0);
			if (minutes >= 1) {
				// Example: adding 15 minutes at 14:50:07 gives 15:05:07, and the toast and
				// notification then show "15:5:7" because the fields are joined without zero
				// padding.
				calendar.add(Calendar.MINUTE, minutes);
				
				prefs = context.getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE); 
				Editor editor = prefs.edit();
				
				Intent intentLock = new Intent("com.valvifen.locktimer.LOCK_DEVICE");
				// Request code 0 and the LOCK_DEVICE action give this the same PendingIntent
				// identity the cancel branch builds. FLAG_CANCEL_CURRENT replaces any earlier one,
				// so a new schedule supersedes the previous alarm.
				PendingIntent sender = PendingIntent.getBroadcast(context, 0,
				         intentLock, PendingIntent.FLAG_CANCEL_CURRENT);
				// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due.
				am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
				Toast.makeText(context, context.getString(R.string.schedule_lock_noti)+" "+String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
						+":"+String.valueOf(calendar.get(Calendar.MINUTE))
						+":"+calendar.get(Calendar.SECOND),
						 Toast.LENGTH_SHORT).show();
				MyCommonFunction.showNotification(context, context.getString(R.string.schedule_lock_noti)+" "+String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
						+":"+String.valueOf(calendar.get(Calendar.MINUTE))
						+":"+calendar.get(Calendar.SECOND),
						 Notification.FLAG_ONGOING_EVENT,"");
				Log.d("Lock Timer", "** Lock Timer was set for " + String.valueOf(minutes) + " minute(s).");
				
				// Stores the chosen duration under this key, alongside the running flag.
				editor.putInt("lastNicksChanged", minutes);
				editor.putBoolean("isTimerRunning", true);
				editor.commit();
			}
		} else if ("com.valvifen.locktimer.CANCEL_LOCK_DEVICE".equals(intent.getAction())) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			prefs = context.getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE); 
			Editor editor = prefs.edit();
			
			Intent intentLock = new Intent("com.valvifen.locktimer.LOCK_DEVICE");
			PendingIntent sender = PendingIntent.getBroadcast(context, 0,
			         intentLock, PendingIntent.FLAG_CANCEL_CURRENT);
			// AlarmManager removes any alarm whose intent matches this one, which is the
			// LOCK_DEVICE broadcast set by the schedule branch.
			am.cancel(sender);
			// Read before the flag is reset below, so the toast appears only when a countdown was
			// actually pending.
			if (prefs.getBoolean("isTimerRunning", false)) {
				Toast.makeText(context, context.getString(R.string.cancel_lock_noti), Toast.LENGTH_SHORT).show();
			}
			
			MyCommonFunction.hideNotification(context);
			
			editor.putBoolean("isTimerRunning", false);
			editor.commit();
			
			Log.d("Lock Timer", "** scheduled device lock has been cancelled.");
		}else if("com.valvifen.locktimer.PASSWORD_RESET_ACTION".equals(intent.getAction())) {
				prefs = context.getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE); 
				Editor editor = prefs.edit();
				// Overwrites the app's stored password before the system new-password screen is
				// opened.
				editor.putString("myPassword", "");
				editor.commit();
				
				Intent iPasswordReset = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
						iPasswordReset,PendingIntent.FLAG_ONE_SHOT);
				try {
					pendingIntent.send();
				} catch (CanceledException e) {
					e.printStackTrace();
				}
		}
		else if("com.valvifen.locktimer.UNINSTALL_ACTION".equals(intent.getAction())) {
			ComponentName devAdminReceiver = new ComponentName(context, MainActivity.MyDeviceAdminReceiver.class);
			DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
			// Removes this app's receiver as an active device administrator.
			dpm.removeActiveAdmin(devAdminReceiver);
			Toast.makeText(context, R.string.pref_uninstall_done, Toast.LENGTH_LONG).show();
		}
	}
}
