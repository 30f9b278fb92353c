/*
 * Animation callback that calls the stored click listener with the stored view when the animation
 * ends. Start and repeat are ignored, so a repeating animation holds the click back until its
 * final end.
 */
package effects;

import android.view.View;
import android.view.animation.Animation;

class ClickAfterAnimation implements Animation.AnimationListener {
	final View view;
	final View.OnClickListener listener;

	ClickAfterAnimation(View view, View.OnClickListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listener.onClick(view);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
