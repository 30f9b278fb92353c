/*
 * Stand-in for the PingStart SDK's native ad loader. No ad server can be reached here, so
 * loadAd answers as a request that finds no ad: "no fill" reaches the listener on the main
 * thread after loadAd has returned, the way a network answer arrives.
 */
package com.pingstart.adsdk.mediation;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pingstart.adsdk.listener.NativeListener;

public class PingStartNative {
	final Handler handler;
	NativeListener listener;

	public PingStartNative(Context context, String publisherId, String slotId) {
		handler = new Handler(context.getMainLooper());
	}

	public void setAdListener(NativeListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// The listener is captured now, so one set after loadAd never gets this no-fill. The
		// constructor's ids go unused.
		handler.post(new NoFill(listener));
	}

	public void registerNativeView(View view) {
	}

	static class NoFill implements Runnable {
		final NativeListener listener;

		NoFill(NativeListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			if (listener != null) {
				listener.onAdError("no fill");
			}
		}
	}
}
