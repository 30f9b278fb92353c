/*
 * Reads the "set" preferences when a broadcast arrives and starts the nested UpdateService only if
 * both flags are true. That service creates the floating icon through FloatingIconView, unless
 * SettingsPanel.floatView already marks one.
 */
package bazinga.emoticon;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * On boot, starts the floating icon when both "autostart" and "floatw" are set.
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		if (prefs.getBoolean("autostart", false) && prefs.getBoolean("floatw", false)) {
			context.startService(new Intent(context, UpdateService.class));
		}
	}

	/**
	 * Shows the floating icon when none shows.
	 */
	public static class UpdateService extends Service {

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// SettingsPanel.floatView is the shared marker of an icon on screen; checking it keeps
			// a repeat start from adding a second icon.
			if (SettingsPanel.floatView == null) {
				FloatingIconView.showFloatingIcon(this);
			}
			// START_STICKY asks the system to recreate the service after it is killed; the null
			// check above then prevents a duplicate icon.
			return START_STICKY;
		}
	}
}
