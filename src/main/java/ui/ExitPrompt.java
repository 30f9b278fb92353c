/*
 * Shows no prompt of its own: it only installs the given listener as the exit view's click
 * handler.
 */
package ui;

import android.app.Activity;
import android.view.View;

public class ExitPrompt {

	/**
	 * A click on the exit view runs the listener.
	 */
	public static void show(Activity activity, View exitView, View.OnClickListener listener) {
		exitView.setOnClickListener(listener);
	}
}
