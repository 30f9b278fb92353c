package bazinga.emoticon;

import android.view.View;

class ShareAnimationClickListener implements View.OnClickListener
{
	final MainActivity activity;
	final View.OnClickListener listener;

	ShareAnimationClickListener(MainActivity mainactivity, View.OnClickListener onclicklistener)
	{
		super();
		activity = mainactivity;
		listener = onclicklistener;
	}

	public void onClick(View view)
	{
		// The wrapped listener is not called here. It is only passed to ClickEffects.animateThenClick,
		// and the share view is animated whichever view was tapped.
		effects.ClickEffects.animateThenClick(activity, R.anim.wave_scale2, activity.findViewById(R.id.share), listener);
	}
}
