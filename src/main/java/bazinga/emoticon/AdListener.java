/*
 * Relays the ad SDK's native-ad callbacks to MainActivity: a loaded ad goes to onNativeAdLoaded, a
 * click does nothing, and an error only becomes a debug log entry.
 */
package bazinga.emoticon;

import android.util.Log;

import com.pingstart.adsdk.listener.NativeListener;
import com.pingstart.adsdk.model.BaseNativeAd;

/**
 * The ad bar's listener: a loaded ad is shown, an error only logged.
 */
class AdListener implements NativeListener {
	final MainActivity activity;

	AdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdError(String errorMsg) {
		// DialogsAndAdsTest.loggedNoFill looks for this tag and the exact text "native error no
		// fill", so changing the tag or prefix breaks that check.
		Log.d("aaa", "native error " + errorMsg);
	}

	@Override
	public void onAdLoaded(BaseNativeAd ad) {
		activity.onNativeAdLoaded(ad);
	}
}
