/*
 * Click listener that delays the wrapped listener: each click plays the animRes animation on the
 * clicked view through ClickEffects.animateThenClick, and the wrapped listener runs only when that
 * animation ends.
 */
package effects;

import android.app.Activity;
import android.view.View;

class AnimatedClickListener implements View.OnClickListener {
	final Activity activity;
	final int animRes;
	final View.OnClickListener listener;

	AnimatedClickListener(Activity activity, int animRes, View.OnClickListener listener) {
		this.activity = activity;
		this.animRes = animRes;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		ClickEffects.animateThenClick(activity, animRes, v, listener);
	}
}
