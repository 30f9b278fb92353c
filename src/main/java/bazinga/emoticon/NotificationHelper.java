/*
 * Posts and cancels one ongoing notification under the fixed ID. Both methods use the same ID, so
 * a repeat showNotification replaces the shown notification instead of adding another one, and
 * cancelNotification removes it.
 */
package bazinga.emoticon;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The ongoing notification that opens the app.
 */
class NotificationHelper {
	static final int ID = 1;
	static final String CHANNEL = "emoticon";

	static void showNotification(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Channels exist from Android O on, and a notification there needs its channel. Creating
		// the channel again with the same id on later calls does not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getText(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// The intent is immutable and always uses request code 0 with the same target, so every
		// call matches the same PendingIntent.
		PendingIntent open = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		// An ongoing notification cannot be swiped away by the user, so cancelNotification is how
		// it leaves.
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getText(R.string.app_name))
				.setContentIntent(open)
				.setOngoing(true);
		manager.notify(ID, builder.build());
	}

	static void cancelNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(ID);
	}
}
