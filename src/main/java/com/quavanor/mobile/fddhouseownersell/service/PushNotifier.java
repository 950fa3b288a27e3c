package com.quavanor.mobile.fddhouseownersell.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.MainTabActivity;
import com.quavanor.mobile.fddhouseownersell.utils.LocalDataStore;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.Random;

/**
 * Shows push messages as notifications in the Android Status Bar. Tapping a
 * notification opens the URL carried by the message.
 */
public class PushNotifier
{
	/** Id of the last shown push notification. */
	public static int lastNotificationId;
	
	/** The application settings store. */
	private static LocalDataStore settings = new LocalDataStore(CustomerApplication.getInstance());

	/**
	 * Displays a push notification in the Status Bar of the Android device.
	 * 
	 * @param context
	 *            the Context used to build and show the notification
	 * @param title
	 *            the text shown in the notification
	 * @param message
	 *            the URL opened when the user taps the notification
	 */
	public static void showNotification(Context context,
			String title, String message)
	{		
		
		/* Get a handle to the default notification manager. */
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		/* Use the current time, in milliseconds, as the notification's timestamp. */
		Random rand = new Random();
		// Used only as the notification timestamp; the notify id comes from rand below.
		long id = System.currentTimeMillis();

		/* Create the notification to be shown. */
		NotificationCompat.Builder b = new NotificationCompat.Builder(context);
		
		// Auto-cancel when tapped.
		b.setAutoCancel(true);
		
		b.setWhen(id);
		
		b.setContentTitle((CharSequence) "示例应用");
		
		b.setContentText((CharSequence) title);
		
		// Vibration and lights use the defaults; sound is set separately from the raw resource
		// below.
		b.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
		
		// The sound URI is built from the application package and the raw resource id.
		String path = "android.resource://" + CustomerApplication.getInstance().getPackageName() + "/" + R.raw.msg;
		
		b.setSound(Uri.parse(path));
		
		b.setSmallIcon(R.drawable.logo);
		
		Bitmap icon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
				R.drawable.logo);
		b.setLargeIcon(icon);

		// A null message makes Uri.parse throw, which PushReceiver swallows.
		Uri uri = Uri.parse(message);
		
		/* Create the intent to be fired when the user taps the notification. */
		Intent notificationIntent = null;
		
		// VIEW intent for the pushed URL, placed on top of a MainTabActivity back stack.
		notificationIntent = new Intent(Intent.ACTION_VIEW, uri);
		notificationIntent.putExtra("messageData", message);
		
		/* Set last notification's id. */
		lastNotificationId = rand.nextInt();

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT, so the newest URL replaces the intent of
		// earlier notifications still shown.
		b.setContentIntent(TaskStackBuilder.create(context)
				.addParentStack(MainTabActivity.class)
				/* Pass the message to the activity. */
				.addNextIntent(notificationIntent).getPendingIntent(0,
						PendingIntent.FLAG_UPDATE_CURRENT));

		// Create Notification
		Notification nf = b.build();
		
		/* Display the notification. */
		notificationManager.notify(lastNotificationId, nf);
	}

	/**
	 * Cancels the last displayed push notification.
	 * 
	 * @param context
	 *            the Context used to reach the notification manager
	 */
	public static void cancelLastNotification(Context context)
	{
		/* Get a handle to the notification manager. */
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		/* Cancel the last notification. */
		notificationManager.cancel(lastNotificationId);
	}

	/**
	 * Returns a custom application global context object.
	 * 
	 * @return the custom application global context object
	 */
	public static CustomerApplication getApplication()
	{
		return CustomerApplication.getInstance();
	}
	
	/**
	 * Fixed ids for notifications posted elsewhere; they are separate from the random ids used for
	 * push messages.
	 */
	public static final int NOTIFICATION_ID_FIRST = 1001;
	public static final int NOTIFICATION_ID_SECOND = 1002;
	public static final int NOTIFICATION_ID_THIRD = 1003;
	
	public static void cancelFirstNotification(Context context){
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID_FIRST);
	}
	
	public static void cancelSecondNotification(Context context){
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID_SECOND);
	}

	public static void cancelAllNotifications(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
	
}
