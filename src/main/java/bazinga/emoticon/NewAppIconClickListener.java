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
		// Runs startWave on the newappicon view before opening the bazinga.historyclean page.
		activity.startWave(activity.findViewById(R.id.newappicon));
		activity.openMarketApp("bazinga.historyclean");
	}
}
