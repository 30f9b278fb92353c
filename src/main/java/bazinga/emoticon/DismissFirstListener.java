package bazinga.emoticon;

import android.view.View;

/**
 * Closes the activity's promoDialog, not deleteDialog. The tapped view is unused.
 */
class DismissFirstListener implements View.OnClickListener
{
	final MainActivity activity;

	DismissFirstListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		activity.promoDialog.dismiss();
	}
}
