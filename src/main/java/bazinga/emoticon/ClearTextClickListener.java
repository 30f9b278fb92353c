/*
 * Starts the clear-text flow: on click it passes the activity, the wave_scale2 animation, the
 * delmytext view and a ClearTextConfirmListener to ClickEffects.animateThenClick.
 */
package bazinga.emoticon;

import android.view.View;

import effects.ClickEffects;

class ClearTextClickListener implements View.OnClickListener {
	final MainActivity activity;

	ClearTextClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		ClickEffects.animateThenClick(
				activity,
				R.anim.wave_scale2,
				activity.findViewById(R.id.delmytext),
				new ClearTextConfirmListener(this));
	}
}
