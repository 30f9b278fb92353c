/*
 * Passes any tap to MainActivity.navigateTo with the fixed index 0; the tapped view is ignored.
 */
package bazinga.emoticon;

import android.view.View;

class Category0ClickListener implements View.OnClickListener
{
	final MainActivity activity;

	Category0ClickListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.navigateTo(0);
	}
}
