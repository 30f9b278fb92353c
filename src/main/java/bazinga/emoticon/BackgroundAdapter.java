/*
 * Grid adapter over a fixed array of image URIs. Each position is also its own id, and getItem
 * returns the URI string. Every cell is a plain ImageView that the shared ImageLoader fills from
 * the URI at that position.
 */
package bazinga.emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One cell a background, shown through the image loader.
 */
class BackgroundAdapter extends BaseAdapter {
	final Context context;
	final String[] urls;

	BackgroundAdapter(Context context, String[] urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps the scale type and layout params it was given when first created,
		// so only a new view needs them.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// Height is 120 dp turned into pixels by the screen density; at density 2.0 a cell is
			// 240 px tall, while its width fills the column.
			image.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					(int) (120 * context.getResources().getDisplayMetrics().density)));
		}
		// This runs on every bind, new or recycled, so a reused view is pointed at the URI of its
		// new position.
		ImageLoader.getInstance().displayImage(urls[position], image);
		return image;
	}
}
