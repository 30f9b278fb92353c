/*
 * Stand-in for the PingStart SDK's native ad model. No ad server is reached here, so no ad is
 * ever made by the stand-ins: only a test hands one in.
 */
package com.pingstart.adsdk.model;

import android.content.Context;
import android.widget.ImageView;

public abstract class BaseNativeAd {

	public abstract String getTitle();

	public abstract String getAdCallToAction();

	public abstract void displayIcon(Context context, ImageView imageView);
}
