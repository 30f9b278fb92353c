/*
 * Forwards a tap on whatever view it is attached to MainActivity.onActionClick, ignoring the
 * tapped view.
 */
package bazinga.emoticon;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ActionClickListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.onActionClick();
	}
}
