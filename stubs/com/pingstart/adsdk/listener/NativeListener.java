/*
 * Stand-in for the PingStart SDK's native ad listener: the callbacks the app implements.
 */
package com.pingstart.adsdk.listener;

import com.pingstart.adsdk.model.BaseNativeAd;

public interface NativeListener {

	void onAdClicked();

	void onAdError(String errorMsg);

	void onAdLoaded(BaseNativeAd ad);
}
