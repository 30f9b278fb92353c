/*
 * Wraps another click listener: on click it passes the activity, the wave_scale2 animation, the
 * shareviasms view and the wrapped listener to ClickEffects.animateThenClick.
 */
package bazinga.emoticon;

import android.view.View;

import effects.ClickEffects;

class ShareSmsClickListener implements View.OnClickListener {
	final MainActivity activity;
	final View.OnClickListener listener;

	ShareSmsClickListener(MainActivity activity, View.OnClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		ClickEffects.animateThenClick(
				activity,
				R.anim.wave_scale2,
				activity.findViewById(R.id.shareviasms),
				listener);
	}
}
