/*
 * Passes any tap to MainActivity.navigateTo with the fixed index 3; the tapped view is ignored.
 */
package bazinga.emoticon;

import android.view.View;

class Category3ClickListener implements View.OnClickListener
{
	final MainActivity activity;

	Category3ClickListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.navigateTo(3);
	}
}
