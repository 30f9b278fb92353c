/*
 * Keeps the ten colour radio buttons of SettingsPanel exclusive and stores the checked one's index
 * through saveStyle.
 */
package bazinga.emoticon;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;

	CheckChangeListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// As for the titles: every other colour button is unchecked, and the checked one saves
		// its index in radio order, 0 to 9, matching the switch in SettingsPanel.init.
		if (isChecked) {
			RadioButton[] radios = { owner.styleRadio1, owner.styleRadio2, owner.styleRadio3,
					owner.styleRadio4, owner.styleRadio5, owner.styleRadio6, owner.styleRadio7,
					owner.styleRadio8, owner.styleRadio9, owner.styleRadio10 };
			// If the other radios share this listener, each setChecked(false) calls back with
			// isChecked false, which the outer test ignores, so only the tapped button saves.
			for (RadioButton radio : radios) {
				if (radio != buttonView) {
					radio.setChecked(false);
				}
			}
			// Buttons are matched by identity: tapping styleRadio3 saves 2. A buttonView that is
			// not in the array saves nothing.
			for (int i = 0; i < radios.length; i++) {
				if (radios[i] == buttonView) {
					owner.saveStyle(i);
				}
			}
		}
	}
}
