/*
 * Stand-in for the Facebook Audience Network ads manager. The app never makes one; it only
 * asks one it holds whether ads are loaded and for the next ad.
 */
package com.facebook.ads;

public abstract class NativeAdsManager {

	public abstract boolean isLoaded();

	public abstract NativeAd nextNativeAd();
}
