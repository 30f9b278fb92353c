package bazinga.emoticon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class FloatWindowCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;

	FloatWindowCheckListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences k = owner.activity.getPrefs();
		owner.toggleFloatWindow(isChecked);
		// The help dialog appears only when switching on, after the service has been started.
		if (isChecked) {
			owner.showHelpDialog();
		}
	}
}
