/*
 * Flips the activity's windowStyle flag, then calls toggleWindowStyle and refreshViews, so both
 * run after the flag has changed.
 */
package bazinga.emoticon;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final MainActivity activity;

	ToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.windowStyle = !activity.windowStyle;

		activity.toggleWindowStyle();
		activity.refreshViews();
	}
}
