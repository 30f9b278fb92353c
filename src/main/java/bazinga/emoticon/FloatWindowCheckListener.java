/*
 * Turns the floating window on or off from its checkbox. Only when it is turned on does it show
 * the help dialog, after the service has been started.
 */
package bazinga.emoticon;

import android.widget.CompoundButton;

class FloatWindowCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;

	FloatWindowCheckListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.toggleFloatWindow(isChecked);
		if (isChecked) {
			owner.showHelpDialog();
		}
	}
}
