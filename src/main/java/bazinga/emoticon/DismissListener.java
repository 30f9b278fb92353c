/*
 * Click handler that dismisses the dialog it was built with, whichever view is clicked.
 */
package bazinga.emoticon;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
	final MainActivity activity;
	final Dialog dialog;

	DismissListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
