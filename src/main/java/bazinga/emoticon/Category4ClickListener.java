/*
 * Passes any tap to MainActivity.navigateTo with the fixed index 4; the tapped view is ignored.
 */
package bazinga.emoticon;

import android.view.View;

class Category4ClickListener implements View.OnClickListener
{
	final MainActivity activity;

	Category4ClickListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.navigateTo(4);
	}
}
