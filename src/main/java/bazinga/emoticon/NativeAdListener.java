/*
 * Receives native ad callbacks for SettingsPanel and records the first outcome in its adLoaded and
 * adFailed flags.
 */
package bazinga.emoticon;

import android.util.Log;

import com.pingstart.adsdk.listener.NativeListener;
import com.pingstart.adsdk.model.BaseNativeAd;

class NativeAdListener implements NativeListener {
	final SettingsPanel owner;

	NativeAdListener(SettingsPanel settingsPanel) {
		owner = settingsPanel;
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdError(String errorMsg) {
		Log.d("aaa", "solo error" + errorMsg); 
		// Only the first outcome counts: once either flag is set, later errors or loads are
		// ignored and no second ad is shown.
		if(!owner.adFailed&&!owner.adLoaded){
			owner.adFailed = true;
		}
	}

	@Override
	public void onAdLoaded(BaseNativeAd ad) {
		Log.d("aaa", "native loaded"); 
		if(!owner.adFailed&&!owner.adLoaded){
			owner.adLoaded  = true;
			owner.showNativeAd(ad);
		}
	}
}
