package bazinga.emoticon;

import android.view.View;

/**
 * Closes deleteDialog rather than promoDialog. The tapped view is unused.
 */
class DismissSecondListener implements View.OnClickListener
{
	final MainActivity activity;

	DismissSecondListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.deleteDialog.dismiss();
	}
}
