/*
 * Shows the dial and mirrors its current nick as the minute count, opens Settings from the gear
 * icon, and asks for device admin rights whenever they are not held. The nested receiver is the
 * admin component that both this screen and LockActivity check before locking.
 */
package com.valvifen.locktimer;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvifen.locktimer.dialview.DialModel;
import com.valvifen.locktimer.dialview.RotaryKnobView;

/**
 * 다이얼로 잠금 시간을 정하는 첫 화면
 */
public class MainActivity extends Activity {
	private TextView scheduledMinutes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//다이얼이 움직이면 분을 보여준다
		scheduledMinutes = findViewById(R.id.scheduledMinutes);
		RotaryKnobView jogView = findViewById(R.id.jogView);
		// Both callbacks only show the current nick and ignore how far it moved, so the text is
		// always the dial's absolute position, not a running total.
		jogView.setKnobListener(new DialModel.Listener() {
			public void onDialPositionChanged(DialModel sender, int nicksChanged) {
				onDialSingleTapUp(sender);
			}

			public void onDialSingleTapUp(DialModel sender) {
				scheduledMinutes.setText(String.valueOf(sender.getCurrentNick()));
			}
		});

		//설정 버튼
		findViewById(R.id.image_settings).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Settings.class));
			}
		});

		//관리자 권한이 없으면 요청한다
		ComponentName devAdminReceiver = new ComponentName(this, MyDeviceAdminReceiver.class);
		DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Checked on every onCreate, so a user who declines is asked again the next time the
		// screen is created.
		if (!dpm.isAdminActive(devAdminReceiver)) {
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, devAdminReceiver);
			// This string is shown on the system's admin request screen to explain why the rights
			// are needed.
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_policy_manager_reason));
			startActivity(intent);
		}
	}

	/**
	 * 화면 잠금에 쓰는 기기 관리자
	 */
	public static class MyDeviceAdminReceiver extends DeviceAdminReceiver {
	}
}
