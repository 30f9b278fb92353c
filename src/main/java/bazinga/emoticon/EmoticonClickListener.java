/*
 * On a tap, deletes the captured text from the custom database, reloads the list, tells the
 * activity and closes deleteDialog.
 */
package bazinga.emoticon;

import android.view.View;

class EmoticonClickListener implements View.OnClickListener
{
	final MainActivity activity;
	final String text;

	EmoticonClickListener(MainActivity activity, String text)
	{
		super();
		this.activity = activity;
		this.text = text;
	}

	public void onClick(View view)
	{
		// The delete comes first so that the refresh below reloads a list without the text.
		activity.customDb.remove(text);
		activity.listController.refresh(activity);
		activity.onEmoticonRemoved(text);
		activity.deleteDialog.dismiss();
	}
}
