/*
 * Makes the eight title buttons act as one exclusive group and saves the chosen title style index.
 */
package bazinga.emoticon;

import android.widget.CompoundButton;

class TitleRadioListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsPanel owner;

	TitleRadioListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking each other button calls back here with isChecked false, which does nothing,
		// so one pass settles the group. A button that is already unchecked raises no callback.
		if (isChecked) {
			if(buttonView!=owner.titleRadio1){
				owner.titleRadio1.setChecked(false);
			}
			if(buttonView!=owner.titleRadio2){
				owner.titleRadio2.setChecked(false);
			}
			if(buttonView!=owner.titleRadio3){
				owner.titleRadio3.setChecked(false);
			}
			if(buttonView!=owner.titleRadio4){
				owner.titleRadio4.setChecked(false);
			}
			if(buttonView!=owner.titleRadio5){
				owner.titleRadio5.setChecked(false);
			}
			if(buttonView!=owner.titleRadio6){
				owner.titleRadio6.setChecked(false);
			}
			if(buttonView!=owner.titleRadio7){
				owner.titleRadio7.setChecked(false);
			}

			if(buttonView!=owner.titleRadio8){
				owner.titleRadio8.setChecked(false);
			}
			
			// The checked button maps to its index, 0 to 7 in order. For example, checking
			// titleRadio3 unchecks the rest and calls saveTitleStyle(2), which init later restores
			// by checking titleRadio3.
			if (buttonView == owner.titleRadio1) {
				owner.saveTitleStyle(0);
			} else if (buttonView == owner.titleRadio2) {
				owner.saveTitleStyle(1);
			} else if (buttonView == owner.titleRadio3) {
				owner.saveTitleStyle(2);
			} else if (buttonView == owner.titleRadio4) {
				owner.saveTitleStyle(3);
			} else if (buttonView == owner.titleRadio5) {
				owner.saveTitleStyle(4);
			} else if (buttonView == owner.titleRadio6) {
				owner.saveTitleStyle(5);
			} else if (buttonView == owner.titleRadio7) {
				owner.saveTitleStyle(6);
			}else if(buttonView == owner.titleRadio8){
				owner.saveTitleStyle(7);
			}
		}
	}
}
