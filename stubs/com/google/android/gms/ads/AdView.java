/*
 * Stand-in for the Google Mobile Ads banner view. No ad service is reached here: the app only
 * calls resume(), pause() and destroy(), and they have nothing to act on.
 */
package com.google.android.gms.ads;

public class AdView {

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
