/*
 * Click handler for an entry's text: it casts the bound item to EmoEntry and passes its text to
 * the activity's handleEmoticon, with the activity itself as the context.
 */
package bazinga.emoticon;

import android.view.View;

import app.history.EmoEntry;

class BoundItemClickListener implements View.OnClickListener {
    final EmoticonViewBinder binder;
    final Object item;

    BoundItemClickListener(EmoticonViewBinder binder, Object item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        binder.activity.handleEmoticon(((EmoEntry) item).getText(), binder.activity, true);
    }
}
