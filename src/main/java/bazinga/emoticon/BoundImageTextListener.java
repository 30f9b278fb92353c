/*
 * Click handler that toggles an entry's selection in the activity. It passes the entry's text, the
 * check-icon ImageView to update and the binder's preview flag.
 */
package bazinga.emoticon;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.history.EmoEntry;

class BoundImageTextListener implements View.OnClickListener {
    final EmoticonViewBinder binder;
    final Object item;
    final EmoEntry entry;
    final ImageView image;

    BoundImageTextListener(EmoticonViewBinder binder, Object item, EmoEntry entry, ImageView image) {
        this.binder = binder;
        this.item = item;
        this.entry = entry;
        this.image = image;
    }

    @Override
    public void onClick(View arg0) {
        Log.d("aaa", item + "");
        // isPreview is read from the binder when the click happens, not captured when the listener
        // is built.
        binder.activity.toggleSelection(entry.getText(), image, binder.isPreview);
    }
}
