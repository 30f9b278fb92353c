/*
 * Handles the add button: it reads the activity's editText1 field and passes non-empty text to
 * EmoticonListController.addItem, or shows a toast when the field is empty.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.timing.StopwatchLogger;

class EditButtonListener implements View.OnClickListener {
	final EmoticonListController owner;
	final Activity activity;

	EditButtonListener(EmoticonListController emoticonListController,
			Activity activity) {
		owner = emoticonListController;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field is looked up on every click, so the activity's content must contain editText1
		// whenever the button is pressed.
		TextView editText = (TextView) activity.findViewById(R.id.editText1);
		CharSequence text = editText.getText();

		// Empty text only shows a toast. Otherwise the field is cleared before the text is added.
		if (text != null) {
			String editString = text.toString();
			if (editString != null) {
				if (!editString.equals("")) {
					editText.setText("");
					owner.addItem(editString);
				} else {
					StopwatchLogger.showToast(owner.activity, R.string.notext);
				}
			}
		}
	}
}
