/*
 * Closes SettingsPanel.helpDialog. showHelpDialog attaches this listener to the dialog's own rate
 * view after the dialog is created.
 */
package bazinga.emoticon;

import android.view.View;

class HelpDismissListener implements View.OnClickListener {
	final SettingsPanel owner;

	HelpDismissListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onClick(View v) {
		owner.helpDialog.dismiss();
	}
}
