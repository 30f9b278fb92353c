/*
 * Runs the second half of SettingsPanel.fadeText: when the fade-out ends, it sets the text to
 * resId and starts the stored fade-in, so the text changes while it is invisible.
 */
package bazinga.emoticon;

import android.view.animation.Animation;
import android.widget.TextView;

class FadeAnimationListener implements Animation.AnimationListener {
	final SettingsPanel owner;
	final TextView textView;
	final int resId;
	final Animation animation;

	FadeAnimationListener(SettingsPanel settingsPanel, TextView textView,
			int resId, Animation fadeIn) {
		owner = settingsPanel;
		this.textView = textView;
		this.resId = resId;
		animation = fadeIn;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		textView.setText(resId);
		// this.animation is the stored fade-in; the parameter of the same name is the fade-out
		// that just ended.
		textView.startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
