/*
 * Static helpers shared by the app: md5 turns a string into a lowercase hex MD5 digest, and
 * showNotification and hideNotification post and remove one custom-layout notification. Both
 * notification methods use R.string.app_name as the notification id. That is why hideNotification
 * cancels exactly what showNotification posted, and why a repeated showNotification replaces the
 * earlier notification instead of adding a second.
 */
package com.valvifen.locktimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyCommonFunction {
	/**
	 * 문구를 해쉬값으로 변환해주는 함수
	 * 
	 * @param s 문자열
	 * @return 해쉬값
	 */
	public static String md5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// The bytes come from the platform default charset, so the digest of non-ASCII text
			// depends on that charset.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer();
			// Each of the 16 digest bytes becomes two hex digits, giving 32 characters; masking
			// with 0xFF stops sign extension, so byte -1 prints as ff rather than ffffffff, and
			// byte 10 prints as 0a.
			for (int i=0; i<messageDigest.length; i++)
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));

			return hexString.toString();	
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Reached only when MD5 is unavailable, so callers then receive an empty string.
		return "";
	}
	
	/**
	 * 확장된 노티바 보여주기
	 * 
	 * @param context
	 * @param text
	 * @param flag
	 * @param nextAlarm
	 */
	public static void showNotification(Context context, CharSequence text, int flag, CharSequence nextAlarm) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		//화면에 보이는 부분 설정
		int icon = R.drawable.stat_sys_secure;
		CharSequence tickerText = text;
		long when = System.currentTimeMillis();
		Notification noti = new Notification(icon, tickerText, when);
		
		//ContentView 설정
		CharSequence title = context.getString(R.string.app_name);
		CharSequence message = text;
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
		contentView.setImageViewResource(R.id.image, R.drawable.ic_launcher);
		contentView.setTextViewText(R.id.title, title);
		contentView.setTextViewText(R.id.text, message);

		noti.contentView = contentView;
		
		//팝업창 메뉴의 동작
		Intent notificationIntent = new Intent(context, MainActivity.class);
		// CLEAR_TASK together with NEW_TASK empties any existing task before MainActivity starts,
		// so a tap always opens a fresh MainActivity.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		noti.contentIntent = contentIntent;

		//플레그 설정
        noti.defaults = Notification.DEFAULT_ALL;
		// The caller's flag is OR'ed into the existing flags rather than replacing them.
		noti.flags |= flag;
		
		//실제로 Notification을 출력한
		mNotificationManager.notify(R.string.app_name, noti);
	}
	
	/**
	 * 노티바 숨기기
	 * 
	 * @param context
	 */
	public static void hideNotification(Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(R.string.app_name);
	}
}
