/*
 * Image-loader callback held by MainActivity: on a completed load it passes the bitmap and the
 * root view R.id.appall to setTiledBackground. Failure and cancel keep the base class's empty
 * handlers.
 */
package bazinga.emoticon;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Tiles a loaded background over the whole window.
 */
class BackgroundLoadListener extends SimpleImageLoadingListener {
	final MainActivity activity;

	BackgroundLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.setTiledBackground(activity.findViewById(R.id.appall), loadedImage);
	}
}
