package bazinga.emoticon;

import android.view.View;

/**
 * Closes emoticonDialog rather than dialog. The tapped view is unused.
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
		activity.emoticonDialog.dismiss();
	}
}
