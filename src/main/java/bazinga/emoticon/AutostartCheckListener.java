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
		SharedPreferences k = owner.activity.getPrefs();
		// Only the "autostart" flag is stored; nothing is started here.
		if (isChecked) {
			k.edit().putBoolean("autostart", true).commit();
		} else {
			k.edit().putBoolean("autostart", false).commit();
		}
	}
}
