/*
 * Stand-in for the Google Mobile Ads banner view. No ad service is reached here: the app only
 * calls a(), b() and c() (resume, pause and destroy), and they have nothing to act on.
 */
package com.google.android.gms.ads;

public class AdView {

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
