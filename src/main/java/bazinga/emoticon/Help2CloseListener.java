/*
 * Click handler that finishes the Help2 activity it was given, whatever view is clicked.
 */
package bazinga.emoticon;

import android.view.View;

class Help2CloseListener implements View.OnClickListener {
	final Help2 activity;

	Help2CloseListener(Help2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
