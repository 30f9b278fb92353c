/*
 * Click handler for a plain-text emoticon's check area. It toggles the string's selection in the
 * activity and updates the given star ImageView. The binder's preview flag is read at click time.
 */
package bazinga.emoticon;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class StringImageClickListener implements View.OnClickListener {
	final EmoticonViewBinder binder;
	final Object item;
    final ImageView image;

	StringImageClickListener(EmoticonViewBinder binder, Object item, ImageView image) {
		this.binder = binder;
		this.item = item;
        this.image = image;
	}

	@Override
	public void onClick(View v) {
		Log.d("aaa", item + "");
		binder.activity.toggleSelection((String) item, image,
				binder.isPreview);
	}
}
