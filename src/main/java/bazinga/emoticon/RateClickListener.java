/*
 * Forwards a click on the rate view to SettingsPanel.rateApp, which opens this app's store page.
 */
package bazinga.emoticon;

import android.view.View;

class RateClickListener implements View.OnClickListener {
	final SettingsPanel owner;

	RateClickListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onClick(View v) {
		owner.rateApp();
	}
}
