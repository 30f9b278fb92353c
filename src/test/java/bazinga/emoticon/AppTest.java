/*
 * Base for the Robolectric activity tests. start takes MainActivity through its full start-up and
 * drains the main looper. The helpers read views, adapters and the "set" preferences. Call start
 * before the view helpers, which use the activity field. restart destroys only the current
 * activity, so preferences and databases carry over into the next start. idle runs posted work so
 * cells and results are in place before assertions.
 */
package bazinga.emoticon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Map;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher activity as a person would and reads what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	MainActivity start() {
		// setup runs create, start, postCreate, resume and visible in order.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	MainActivity restart() {
		controller.pause().stop().destroy();
		return start();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("set", Context.MODE_PRIVATE);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	View cell(int listId, int position) {
		idle();
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// getChildAt takes an index among the laid-out children, so the position is offset by the
		// first visible one. Position 5 with first visible 2 reads child 3, and an off-screen
		// position gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	// The top left pixel of the view's background picture.
	static int pixel(View view) {
		// Assumes a BitmapDrawable background; any other drawable throws ClassCastException.
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// What the list's adapter holds at the position, whether the list is on screen or not.
	String item(int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// String.valueOf turns a row without "text" into "null" instead of throwing.
		return String.valueOf(((Map<?, ?>) list.getAdapter().getItem(position)).get("text"));
	}

	int count(int listId) {
		return ((AdapterView<?>) activity.findViewById(listId)).getAdapter().getCount();
	}
}
