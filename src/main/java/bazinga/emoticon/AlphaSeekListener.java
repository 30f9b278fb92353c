/*
 * Saves the floating view's opacity slider value and applies it straight away, keeping the
 * slider's label on the settings panel in step.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SettingsPanel owner;
	final SharedPreferences preferences;
	final Activity activity;

	AlphaSeekListener(SettingsPanel settingsPanel,
			SharedPreferences preferences, Activity activity) {
		owner = settingsPanel;
		this.preferences = preferences;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Only user drags act, and only while a floating view exists. Otherwise the new position
		// is neither saved nor shown, and setProgress calls made in code are skipped as well.
		if (SettingsPanel.floatView != null && fromUser) {
			preferences.edit().putInt("alpha", progress).commit();
			owner.alphaText.setText(activity.getText(R.string.alpha)+" : "+(progress + 15));
			FloatingIconView floatingIconView = SettingsPanel.floatView;
			// The value is offset by 15 and scaled to 0-255: progress 50 shows 65 and gives
			// 255*65/100 = 165 after integer division.
			floatingIconView.setAlpha(255 * (progress + 15)/100);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
