/*
 * Forwards a tap on the background grid to chooseBackGround.choose with the tapped position, which
 * indexes the same URI array the grid shows.
 */
package bazinga.emoticon;

import android.view.View;
import android.widget.AdapterView;

class BackgroundClickListener implements AdapterView.OnItemClickListener {
	final chooseBackGround activity;

	BackgroundClickListener(chooseBackGround activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.choose(position);
	}
}
