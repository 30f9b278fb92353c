package bazinga.emoticon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class NotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;

	NotifyCheckListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences k = owner.activity.getPrefs();
		// Stores the flag and shows or cancels the notification through toggleNotification.
		owner.toggleNotification(isChecked);
	}
}
