/*
 * Stand-in for the Facebook Audience Network native ad. No ad server is reached here, so the
 * stand-ins never make an ad and there is no image to download: only a test hands an ad in.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public abstract class NativeAd {

	public static class Image {
	}

	public abstract boolean isAdLoaded();

	public abstract String getAdTitle();

	public abstract Image getAdIcon();

	public abstract String getAdCallToAction();

	public void registerViewForInteraction(View view) {
	}

	public void unregisterView() {
	}

	/**
	 * Empty here, while the real SDK downloads the image into the view.
	 */
	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
	}
}
