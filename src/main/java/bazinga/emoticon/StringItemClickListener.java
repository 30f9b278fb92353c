/*
 * Click handler that passes its bound string to the activity's handleEmoticon, with the activity
 * as the context and true as the flag.
 */
package bazinga.emoticon;

import android.view.View;

class StringItemClickListener implements View.OnClickListener {
	final EmoticonViewBinder binder;
	final Object item;


	StringItemClickListener(EmoticonViewBinder binder, Object item) {
		this.binder = binder;
		this.item = item;
	}

	@Override
	public void onClick(View arg0) {
		binder.activity.handleEmoticon((String) item, binder.activity, true);
	}        	
}
