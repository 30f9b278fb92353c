/*
 * Forwards a click on the background option to SettingsPanel.chooseBackground, which starts the
 * background picker for a result.
 */
package bazinga.emoticon;

import android.view.View;

class ChooseBackgroundListener implements View.OnClickListener {
	final SettingsPanel owner;

	ChooseBackgroundListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onClick(View v) {
		owner.chooseBackground();
	}
}
