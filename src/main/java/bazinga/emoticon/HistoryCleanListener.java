/*
 * Opens a store listing through SettingsPanel.openStoreListing, which adds referrer parameters to
 * the package name given below.
 */
package bazinga.emoticon;

import android.view.View;

class HistoryCleanListener implements View.OnClickListener {
	final SettingsPanel owner;

	HistoryCleanListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onClick(View v) {
		owner.openStoreListing("example.historyclean");
	}
}
