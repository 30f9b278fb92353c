/*
 * Switches between copy mode and edit mode from two radio buttons and fades the matching help text
 * into the modehelp view.
 */
package bazinga.emoticon;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

class ModeRadioListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;
	final RadioButton copyModeButton;
	final RadioButton editModeButton;

	ModeRadioListener(SettingsPanel settingsPanel, RadioButton copyModeButton,
			RadioButton editModeButton) {
		owner = settingsPanel;
		this.copyModeButton = copyModeButton;
		this.editModeButton = editModeButton;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both buttons share this listener. The uncheck event of the button being left is ignored,
		// so each switch acts once, on the button that became checked.
		if (isChecked) {
			if (copyModeButton == buttonView) {
				owner.activity.disableTextMode();
				owner.fadeText((TextView) owner.activity.findViewById(R.id.modehelp), R.string.copymodehelp);
			} else if (editModeButton == buttonView) {
				owner.activity.enableTextMode();
				owner.fadeText((TextView) owner.activity.findViewById(R.id.modehelp), R.string.editmodehelp);
			}
		}
	}
}
