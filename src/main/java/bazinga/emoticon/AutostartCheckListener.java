/*
 * Saves the autostart checkbox state under the "autostart" preference on each change.
 * SettingsPanel.init attaches it only after restoring the saved state, so the restore does not
 * write the value again.
 */
package bazinga.emoticon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class AutostartCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;

	AutostartCheckListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences prefs = owner.activity.getPrefs();
		if (isChecked) {
			prefs.edit().putBoolean("autostart", true).commit();
		} else {
			prefs.edit().putBoolean("autostart", false).commit();
		}
	}
}
