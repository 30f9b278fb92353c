/*
 * Helpers for animated clicks. bindAnimatedClick installs an AnimatedClickListener. On each click
 * it calls animateThenClick, which attaches a ClickAfterAnimation and starts the animation, and
 * the real listener runs from that callback.
 */
package effects;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import bazinga.emoticon.R;

public class ClickEffects {

	/**
	 * Plays the animation on the view, and only once it ends runs the listener with that view.
	 */
	public static void animateThenClick(Activity activity, int animRes, View view,
			View.OnClickListener listener) {
		// The animation is loaded fresh on each call, so each one carries its own end listener for
		// this view and this listener.
		Animation animation = AnimationUtils.loadAnimation(activity, animRes);
		animation.setAnimationListener(new ClickAfterAnimation(view, listener));
		view.startAnimation(animation);
	}

	/**
	 * A click on the view plays wave_scale2 on it before the listener runs.
	 */
	public static void bindAnimatedClick(Activity activity, View view,
			View.OnClickListener listener) {
		view.setOnClickListener(new AnimatedClickListener(activity, R.anim.wave_scale2, listener));
	}
}
