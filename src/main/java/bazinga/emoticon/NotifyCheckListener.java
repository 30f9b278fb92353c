/*
 * Passes each change of the notification checkbox to SettingsPanel.toggleNotification, which saves
 * the state and shows or cancels the notification.
 */
package bazinga.emoticon;

import android.widget.CompoundButton;

class NotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;

	NotifyCheckListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.toggleNotification(isChecked);
	}
}
