/*
 * Forwards a click on the share view to SettingsPanel.shareApp, which offers the app's link
 * through a chooser.
 */
package bazinga.emoticon;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final SettingsPanel owner;

	ShareClickListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onClick(View v) {
		owner.shareApp();
	}
}
