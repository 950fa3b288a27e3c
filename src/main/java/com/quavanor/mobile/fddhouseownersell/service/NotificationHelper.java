/*
 * Posts and clears status-bar notifications using the older Notification constructor and
 * setLatestEventInfo. A tap launches the activity in the given intent, and auto-cancel then
 * removes the notification. Failures are printed, not thrown.
 */
package com.quavanor.mobile.fddhouseownersell.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationHelper {

	public static void showNotification(Context context, Intent intent, long id,
			String title, String content, boolean allowSound, int icon) {
		try {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = new Notification(icon, content,
					System.currentTimeMillis());
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			// With allowSound the last assignment wins, so defaults ends as DEFAULT_ALL; without
			// it no defaults are set.
			if (allowSound) {
				n.defaults = Notification.DEFAULT_SOUND;
				n.defaults = Notification.DEFAULT_VIBRATE;
				n.defaults = Notification.DEFAULT_ALL;
			}
			PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			n.setLatestEventInfo(context, title, content, pi);
			// The long id is narrowed to its low 32 bits, and a later call with the same int id
			// replaces the earlier notification.
			nm.notify((int) id, n);
		} catch (Exception e) {
			System.out.println("---------------------------printStackTrace-------"+e.getMessage());
			e.printStackTrace();
		}
	}

	public static void cancelNotification(Context context) {
		NotificationManager mNotificationManager;
		try {
			mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Clears only a notification that was posted with id 0.
			mNotificationManager.cancel(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
