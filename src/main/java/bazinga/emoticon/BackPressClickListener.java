/*
 * Routes a view click to the activity's onBackPressed, so the view acts like the back key.
 */
package bazinga.emoticon;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
	final MainActivity activity;

	BackPressClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
};
