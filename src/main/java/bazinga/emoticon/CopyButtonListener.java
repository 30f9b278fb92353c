/*
 * Click handler that copies the text returned by MainActivity.readInput onto the clipboard, using
 * the legacy android.text ClipboardManager, and then lets showCopied report it.
 */
package bazinga.emoticon;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

/**
 * Copies the written text. readInput has already shown the notext toast when it returns null.
 */
class CopyButtonListener implements View.OnClickListener {
	final MainActivity activity;

	CopyButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.readInput();
		// On null the clipboard stays untouched and showCopied is skipped, which the empty-copy
		// test relies on.
		if (text != null) {
			((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
					.setText(text);
			activity.showCopied(text);
		}
	}
}
