/*
 * Forwards a click on the ad info view to SettingsPanel.openAdChoices, which opens the ad choices
 * page in a viewer.
 */
package bazinga.emoticon;

import android.view.View;

class AboutAdClickListener implements View.OnClickListener {
	final SettingsPanel owner;

	AboutAdClickListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onClick(View v) {
		owner.openAdChoices();
	}
}
