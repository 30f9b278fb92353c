/*
 * Passes any tap to MainActivity.navigateTo with the fixed index 1; the tapped view is ignored.
 */
package bazinga.emoticon;

import android.view.View;

class Category1ClickListener implements View.OnClickListener
{
	final MainActivity activity;

	Category1ClickListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.navigateTo(1);
	}
}
