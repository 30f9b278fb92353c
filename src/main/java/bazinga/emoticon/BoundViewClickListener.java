/*
 * Click handler on an entry's check icon that toggles the entry's selection through the activity.
 */
package bazinga.emoticon;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.history.EmoEntry;

class BoundViewClickListener implements View.OnClickListener {
    final EmoticonViewBinder binder;
    final Object item;
    final EmoEntry entry;
    final View targetView;

    BoundViewClickListener(EmoticonViewBinder binder, Object item, EmoEntry entry, View targetView) {
        this.binder = binder;
        this.item = item;
        this.entry = entry;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View v) {
        Log.d("aaa", item + "");
        // targetView is cast to ImageView here. EmoticonViewBinder builds this listener only for
        // an ImageView with id button1, and passes the same view the listener is set on.
        binder.activity.toggleSelection(entry.getText(), (ImageView) targetView, binder.isPreview);
    }
}
