/*
 * Preference screen for the lock timer that stores values in the private file "Lock Timer
 * Preference", shows an ad container and reports relevant changes to Google Analytics. onCreate
 * wires the screen, and onResume and onPause register and unregister this activity as the change
 * listener, so onSharedPreferenceChanged fires on real changes only while the screen is in the
 * foreground. The password-reset and uninstall entries hold no value, so their click handlers call
 * onSharedPreferenceChanged directly with their key. That method then shows a confirm dialog whose
 * yes button sends a broadcast action.
 */
package com.valvifen.locktimer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.mocoplex.adlib.AdlibManager;

/**
 * 설정값들 어플리케이션에서 조정하기 위한 환경값들
 * 
 */
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	 private AdlibManager adlibManager;
	private SharedPreferences sharedPref;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //광고 추가
        adlibManager = new AdlibManager();
        // The ad manager is created before setContentView and setAdsContainer, and the lifecycle
        // methods below forward onResume, onPause and onDestroy to it.
        adlibManager.onCreate(this);

        setContentView(R.layout.settings_main);

        //광고 추가
      	setAdsContainer(R.id.ads);
      	
	    // Google analytics
      	tracker = GoogleAnalyticsTracker.getInstance();
      	tracker.startNewSession("UA-00000000-0", this);
      	
        PreferenceManager pref = getPreferenceManager();
        // Name and mode must be set before addPreferencesFromResource; otherwise the inflated
        // preferences would read and write the default shared preferences file instead of this
        // one.
        pref.setSharedPreferencesName("Lock Timer Preference");
        pref.setSharedPreferencesMode(MODE_PRIVATE);
		
        addPreferencesFromResource(R.xml.preferences);

	    // Taken after the name is set so it refers to the same file the screen edits; onResume and
	    // onPause rely on it being non-null.
	    sharedPref = pref.getSharedPreferences();

        //비밀번호 초기화 버튼
	    Preference button = findPreference("pref_password_reset");
	    button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	        public boolean onPreferenceClick(Preference preference) {
	        	// A click on this button stores nothing, so no change event would arrive; calling
	        	// the listener directly reuses its dialog logic.
	        	onSharedPreferenceChanged(sharedPref, preference.getKey());
	            return true; 
	        }

	    });
        
        //삭제 버튼
        button = findPreference("pref_uninstall");
        button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
            	onSharedPreferenceChanged(sharedPref, preference.getKey());
                return true; 
            }
        });	

        // 숫자와 공백만 허용
        InputFilter[] filter= new InputFilter[2];
		filter[0] = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					// Returning an empty string drops the whole inserted chunk if any one
					// character is neither a digit nor a space, so pasting "10 2a" inserts
					// nothing, while "10 20" is accepted because returning null keeps the source
					// unchanged.
					if (!Character.isDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
						return "";
					}
				}
				return null;
			}
		};
		// Together the two filters limit the custom time field to at most 19 characters of digits
		// and spaces.
		filter[1] = new InputFilter.LengthFilter(19);
		EditText eText;
		

	    EditTextPreference eTextPref = (EditTextPreference)findPreference("pref_custom_time");
	    eText = eTextPref.getEditText();
	    eText.setFilters(filter);	
        
        
        // The max-minutes field gets only a 7-character limit; no digit filter is applied to it.
        filter = new InputFilter[1];
		filter[0] = new InputFilter.LengthFilter(7);

	    eTextPref = (EditTextPreference)findPreference("pref_max_minutes");
	    eText = eTextPref.getEditText();
	    eText.setFilters(filter);
    }
    
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("pref_notification_beep")) {
            // For boolean switches the event value is 1 when the new state is on and 0 when off,
            // read with a false default.
            if (sharedPreferences.getBoolean(key, false)) {
            	tracker.trackEvent("Notifications", "Touched", key, 1);
            } else {
            	tracker.trackEvent("Notifications", "Touched", key, 0);
            }
        } else if (key.equals("pref_notification_beep_in_silence")) {
            if (sharedPreferences.getBoolean(key, false)) {
            	tracker.trackEvent("Notifications", "Touched", key, 1);
            } else {
            	tracker.trackEvent("Notifications", "Touched", key, 0);
            }
        } else if (key.equals("pref_notification_vibrate")) {
            if (sharedPreferences.getBoolean(key, false)) {
            	tracker.trackEvent("Notifications", "Touched", key, 1);
            } else {
            	tracker.trackEvent("Notifications", "Touched", key, 0);
            }
        } else if (key.equals("pref_autostart_a_timer")) {
            if (sharedPreferences.getBoolean(key, false)) {
            	tracker.trackEvent("User Interface", "Touched", key, 1);
            } else {
            	tracker.trackEvent("User Interface", "Touched", key, 0);
            }
        } else if (key.equals("pref_custom_time")) {
            tracker.trackEvent("User Interface", "Touched", key, 1);
            // The stored text itself is appended to a page-view path, so "5 10" becomes
            // /CustomTime/5 10, and an absent value gives /CustomTime/.
            tracker.trackPageView("/CustomTime/" + sharedPreferences.getString(key, ""));
        }
        else if (key.equals("pref_max_minutes")) {
            tracker.trackEvent("User Interface", "Touched", key, 1);
            tracker.trackPageView("/MaxTime/"+ sharedPreferences.getString(key, ""));
        }
        else if (key.equals("pref_password_reset")) {
            tracker.trackEvent("Security", "Touched", key, 1);
            new AlertDialog.Builder(this)

            .setTitle(this.getString(R.string.title_pref_password_reset))
            .setMessage(this.getString(R.string.pref_password_reset_confirm))
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Only the broadcast is sent here; the reset itself is done by whichever
                    // receiver handles this action.
                    Intent startIntent = new Intent("com.valvifen.locktimer.PASSWORD_RESET_ACTION");
                    getBaseContext().sendBroadcast(startIntent);
                }
            })
            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            })
            .show();
        }
        else if (key.equals("pref_uninstall")) {
        	tracker.trackEvent("Uninstall", "Touched", key, 1);
            new AlertDialog.Builder(this)

            .setTitle(this.getString(R.string.title_pref_uninstall))
            .setMessage(this.getString(R.string.pref_uninstall_confirm))
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	Intent startIntent = new Intent("com.valvifen.locktimer.UNINSTALL_ACTION");
                    getBaseContext().sendBroadcast(startIntent);
                    // Unlike password reset, confirming uninstall also closes the settings screen
                    // after broadcasting.
                    finish();
                }
            })
            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            })
            .show();
        }
    }
	
	@Override
    protected void onResume() {
    	adlibManager.onResume(this);
    	tracker.trackPageView("/Settings");
    	sharedPref.registerOnSharedPreferenceChangeListener(this);
        super.onResume();
    }
    
    @Override
    protected void onPause() {
    	adlibManager.onPause();
    	sharedPref.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	adlibManager.onDestroy(this);
    	// Ends the analytics session begun in onCreate.
    	tracker.stopSession();
        super.onDestroy();
    }
	
	/**
	 * 광고 컨테이너를 설정한다.
	 * 
	 * @param adsContainerId
	 */
	public void setAdsContainer(int adsContainerId) {
		adlibManager.setAdsContainer(adsContainerId);
	}
	
    /**
     * Shared analytics tracker, assigned in onCreate and then used by the listener and the
     * lifecycle methods.
     */
    GoogleAnalyticsTracker tracker;
}
