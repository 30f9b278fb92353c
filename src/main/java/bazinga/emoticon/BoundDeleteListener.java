/*
 * Click handler for an entry's delete control: when its bound item is present, it asks the
 * activity to show the delete dialog for the entry's text.
 */
package bazinga.emoticon;

import android.util.Log;
import android.view.View;

import app.history.EmoEntry;

class BoundDeleteListener implements View.OnClickListener {
    final EmoticonViewBinder binder;
    final Object item;
    final EmoEntry entry;

    BoundDeleteListener(EmoticonViewBinder binder, Object item, EmoEntry entry) {
        this.binder = binder;
        this.item = item;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        Log.d("aaa", item + "");
        // EmoticonViewBinder passes the same object as item and entry, and a null item skips the
        // dialog.
        if (item != null) {
            binder.activity.showDeleteDialog(entry.getText());
        }
    }
}
