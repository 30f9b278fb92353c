/*
 * Reads the activity's input and shares it through shareSms only when it is not null.
 */
package bazinga.emoticon;

import android.view.View;

class SendTextClickListener implements View.OnClickListener {
	final MainActivity activity;

	SendTextClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String data = activity.readInput();
		if (data != null) {
			activity.shareSms(data);
		}
	}
}
