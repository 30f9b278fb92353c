/*
 * Empties the writetext input field, then saves an empty lastmytext preference, reaching the
 * activity through parentClick.
 */
package bazinga.emoticon;

import android.view.View;
import android.widget.EditText;

class ClearTextConfirmListener implements View.OnClickListener {
	final ClearTextClickListener parentClick;

	ClearTextConfirmListener(ClearTextClickListener parentClick) {
		this.parentClick = parentClick;
	}

	@Override
	public void onClick(View arg0) {
		((EditText) parentClick.activity.findViewById(R.id.writetext))
				.setText("");

		// commit writes synchronously, so the stored value matches the emptied field before
		// onClick returns.
		parentClick.activity.prefs.edit().putString("lastmytext", "")
				.commit();
	}
}
