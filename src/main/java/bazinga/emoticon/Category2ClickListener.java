/*
 * Passes any tap to MainActivity.navigateTo with the fixed index 2; the tapped view is ignored.
 */
package bazinga.emoticon;

import android.view.View;

class Category2ClickListener implements View.OnClickListener
{
	final MainActivity activity;

	Category2ClickListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.navigateTo(2);
	}
}
