package bazinga.emoticon;

import android.view.View;

class NewAppIconClickListener implements View.OnClickListener
{
	final MainActivity activity;

	NewAppIconClickListener(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
	}

	public void onClick(View view)
	{
		// Runs access$1800 on the newappicon view before opening the bazinga.historyclean page.
		MainActivity.access$1800(activity, activity.findViewById(R.id.newappicon));
		activity.openAppPage("bazinga.historyclean");
	}
}
