/*
 * Click handler that finishes the Help activity it was given, whatever view is clicked.
 */
package bazinga.emoticon;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
	final Help activity;

	HelpCloseListener(Help activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
