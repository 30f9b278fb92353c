/*
 * Clicks the settings controls and checks each choice in the stored preferences, on screen and,
 * after restart(), as read back. Robolectric only records startService, so the floating-icon tests
 * start BootReceiver.UpdateService by hand. SettingsPanel.floatView and
 * FloatingIconView.sharedLayoutParams are static and outlive a test, so one test's state can reach
 * the next.
 */
package bazinga.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void noFloatingIcon() {
		// Cleared so that a view left attached by an earlier test cannot satisfy the attachment or
		// sameness checks here.
		SettingsPanel.floatView = null;
	}

	boolean checked(int id) {
		return ((CompoundButton) activity.findViewById(id)).isChecked();
	}

	/**
	 * Compares only red, green and blue, each within 3, and ignores alpha. For 0xFFE0F0DC,
	 * 0xFFE2EEDC passes (differences 2, 2, 0) but 0xFFE4F0DC fails. The failure message is the
	 * actual colour in hex.
	 */
	static void assertColor(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 3
				&& Math.abs(Color.green(expected) - Color.green(actual)) <= 3
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= 3);
	}

	/**
	 * Every event has down and event time 0, so the touches in these tests differ only in action
	 * and position.
	 */
	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void colourStyleRadioSavesAndRecolorsTheLists() {
		start();
		click(R.id.toset);
		// radioButton7 starts checked. Clicking radioButton2 stores 1, so radio numbers run one
		// above the stored style.
		assertTrue(checked(R.id.radioButton7));
		click(R.id.radioButton2);
		assertEquals(1, prefs().getInt("style", -1));
		assertFalse(checked(R.id.radioButton7));
		click(R.id.toemolib);
		TextView text = (TextView) cell(R.id.emoGrid, 0).findViewById(R.id.text);
		assertEquals(0xFF456708, text.getCurrentTextColor());
		restart();
		assertTrue(checked(R.id.radioButton2));
	}

	@Test
	public void titleStyleRadioRepaintsTheTitleAtOnce() {
		start();
		click(R.id.radioTitle3);
		// radioTitle3 stores 2, the same off-by-one numbering. The title and the adView strip get
		// different shades with no restart.
		assertEquals(2, prefs().getInt("titlestyle", -1));
		assertEquals(0xFFC62828, pixel(activity.findViewById(R.id.title)));
		assertEquals(0xFF8E0000, pixel(activity.findViewById(R.id.adView)));
		restart();
		assertTrue(checked(R.id.radioTitle3));
		assertEquals(0xFFC62828, pixel(activity.findViewById(R.id.title)));
	}

	@Test
	public void modeRadiosSwitchTheEditAreaAndHelp() {
		start();
		TextView help = (TextView) activity.findViewById(R.id.modehelp);
		click(R.id.radioeditmode);
		// Each getBoolean default is the opposite of the expected value, so a missing key fails
		// rather than passing by default.
		assertTrue(prefs().getBoolean("textmode", false));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.edt).getVisibility());
		assertEquals(activity.getString(R.string.editmodehelp), help.getText().toString());
		click(R.id.radiocopymode);
		assertFalse(prefs().getBoolean("textmode", true));
		assertEquals(View.GONE, activity.findViewById(R.id.edt).getVisibility());
		assertEquals(activity.getString(R.string.copymodehelp), help.getText().toString());
	}

	@Test
	public void floatingIconShowsMovesOpensAndGoes() {
		start();
		click(R.id.checkfw);
		assertTrue(prefs().getBoolean("floatw", false));
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.rate).performClick();
		assertFalse(help.isShowing());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(BootReceiver.UpdateService.class.getName(), service.getComponent().getClassName());
		// The service is created and given one start command (flags 0, start id 1), after which
		// floatView is expected to be attached.
		Robolectric.buildService(BootReceiver.UpdateService.class, service).create().startCommand(0, 1);
		FloatingIconView icon = SettingsPanel.floatView;
		assertTrue(icon.isAttachedToWindow());

		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekBar1);
		// Calls the listener as a user change. Progress 35 shows as 50 percent, and 255 * 50 / 100
		// = 127 in integer arithmetic is the expected image alpha.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 35, true);
		assertEquals(255 * 50 / 100, icon.getImageAlpha());
		assertEquals("Icon alpha : 50", ((TextView) activity.findViewById(R.id.alpha)).getText().toString());

		// Cleared so that the null check below sees only what the drag started.
		shadowOf(activity).clearNextStartedActivities();
		touch(icon, MotionEvent.ACTION_DOWN, 100, 100);
		touch(icon, MotionEvent.ACTION_MOVE, 140, 160);
		touch(icon, MotionEvent.ACTION_UP, 140, 160);
		// A drag from (100, 100) to (140, 160) leaves fwx 40 and fwy 60 and starts no activity.
		assertEquals(40, prefs().getInt("fwx", -1));
		assertEquals(60, prefs().getInt("fwy", -1));
		assertNull(shadowOf(app).getNextStartedActivity());
		touch(icon, MotionEvent.ACTION_DOWN, 140, 160);
		touch(icon, MotionEvent.ACTION_UP, 140, 160);
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Unchecking detaches and forgets the icon and stops the same service component that was
		// started.
		click(R.id.checkfw);
		assertNull(SettingsPanel.floatView);
		assertFalse(icon.isAttachedToWindow());
		assertEquals(service.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
	}

	@Test
	public void autoStarterShowsTheIconTopLeft() {
		// Set to 50 first, so the zeroes below show that AutoStarter moved the icon.
		FloatingIconView.sharedLayoutParams.x = 50;
		Robolectric.buildActivity(AutoStarter.class).setup();
		assertTrue(SettingsPanel.floatView.isAttachedToWindow());
		assertEquals(0, FloatingIconView.sharedLayoutParams.x);
		assertEquals(0, FloatingIconView.sharedLayoutParams.y);
		assertEquals(Gravity.LEFT | Gravity.TOP, FloatingIconView.sharedLayoutParams.gravity);

		FloatingIconView first = SettingsPanel.floatView;
		Robolectric.buildActivity(AutoStarter.class).setup();
		assertSame(first, SettingsPanel.floatView);
	}

	@Test
	public void notificationIsPostedAndCancelled() {
		start();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		click(R.id.checknoti);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		assertTrue((posted.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		click(R.id.checknoti);
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
	}

	@Test
	public void bootStartsTheIconOnlyWhenAskedTo() {
		// floatw alone must not start the icon at boot. Only once autostart is also stored does
		// the broadcast start the service.
		prefs().edit().putBoolean("floatw", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// idle() comes between sending and checking, so the receiver has run.
		idle();
		assertNull(shadowOf(app).getNextStartedService());
		prefs().edit().putBoolean("autostart", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(BootReceiver.UpdateService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void chosenBackgroundIsTiledAndKept() throws Exception {
		start();
		click(R.id.gotochoosebg);
		// The picker is started for result with request code 123, and the test builds it by hand
		// from that same intent.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(123, request.requestCode);
		Activity chooser = Robolectric.buildActivity(chooseBackGround.class, request.intent).setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.bggrid);
		assertEquals(4, grid.getCount());
		ImageView shown = (ImageView) grid.getChildAt(2);
		// Images load asynchronously, so this waits up to 100 rounds of 20 ms (about 2 s), calling
		// idle() each round.
		for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		assertNotNull(shown.getDrawable());

		grid.performItemClick(shown, 2, 2);
		assertEquals(2, prefs().getInt("back", -1));
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		// The result is delivered between pause and resume, the order Android uses for
		// onActivityResult.
		controller.pause();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		controller.resume();
		assertColor(0xFFE0F0DC, pixel(activity.findViewById(R.id.appall)));
		restart();
		assertColor(0xFFE0F0DC, pixel(activity.findViewById(R.id.appall)));
	}

	@Test
	public void storedBackgroundIndexLoadsThroughTheImageLoader() throws Exception {
		prefs().edit().putInt("back", 3).commit();
		start();
		View all = activity.findViewById(R.id.appall);
		// Polls for up to about 2 s for the stored background to be painted. The assertEquals
		// after the loop then reports the actual colour if it never is.
		for (int i = 0; i < 100 && pixel(all) != 0xFFECE0F3; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(0xFFECE0F3, pixel(all));
	}

	@Test
	public void windowStyleButtonTogglesAndStores() {
		start();
		// In the other style the height is 0.85 of the display, cast down, so a 1280 display gives
		// 1088.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		assertEquals(height, activity.getWindow().getAttributes().height);
		click(R.id.windowbutton);
		assertTrue(prefs().getBoolean("windowstyle", false));
		assertEquals((int) (height * 0.85f), activity.getWindow().getAttributes().height);
		ImageView icon = (ImageView) activity.findViewById(R.id.windowbutton);
		assertEquals(R.drawable.full, shadowOf(icon.getDrawable()).getCreatedFromResId());
		click(R.id.windowbutton);
		assertFalse(prefs().getBoolean("windowstyle", true));
		assertEquals(height, activity.getWindow().getAttributes().height);
	}

	/**
	 * Clicks and returns the data of the next started activity. It throws NullPointerException if
	 * the click started nothing.
	 */
	String opened(int id) {
		click(id);
		return shadowOf(app).getNextStartedActivity().getDataString();
	}

	@Test
	public void linksOpenTheAddressesTheAppBuilds() {
		start();
		// Drops whatever start() queued, so each opened() call reads the intent its own click
		// made.
		shadowOf(app).clearNextStartedActivities();
		String referrer = "&referrer=utm_source%3Dmoreapps%26utm_medium%3Demoticon";
		assertEquals("market://details?id=bazinga.emoticon", opened(R.id.rate));
		assertEquals("market://search?q=pub:ExampleDev", opened(R.id.more));
		assertEquals("https://m.facebook.com/ads/ad_choices", opened(R.id.aboutad));
		assertEquals("market://details?id=example.historyclean" + referrer, opened(R.id.goto2048));
		assertEquals("market://details?id=bazinga.historyclean" + referrer, opened(R.id.newappicon));
		click(R.id.shareapp);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		// The share intent comes wrapped in a chooser, so it is read from EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=bazinga.emoticon"));
	}

	@Test
	public void helpScreensCloseWithTheirButton() {
		Activity help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals(Help2.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		help.findViewById(R.id.button1).performClick();
		assertTrue(help.isFinishing());
		Activity help2 = Robolectric.buildActivity(Help2.class).setup().get();
		help2.findViewById(R.id.button1).performClick();
		assertTrue(help2.isFinishing());
	}

	@Test
	public void outOfRangeStylesFallBackToTheFirst() {
		// Both stored styles lie outside the radios' range. Colours fall back to the first
		// style's, and none of the first or last radios ends up checked.
		prefs().edit().putInt("style", 10).putInt("titlestyle", 8).commit();
		start();
		TextView text = (TextView) cell(R.id.emoGrid, 0).findViewById(R.id.text);
		assertEquals(0xFFBC0F3E, text.getCurrentTextColor());
		assertEquals(0xFF2E7D32, pixel(activity.findViewById(R.id.title)));
		for (int id : new int[] { R.id.radioButton1, R.id.radioButton10, R.id.radioTitle1, R.id.radioTitle8 }) {
			assertFalse(checked(id));
		}
	}

	@Test
	public void floatingIconClampsToTheStoredScreenAndTellsTapFromDrag() {
		// With no stored screen size, x stays 5000. Once swidth 300 and sheight 1920 are stored, x
		// and y are clamped to them.
		prefs().edit().putInt("fwx", 5000).putInt("fwy", 2000).commit();
		FloatingIconView.showFloatingIcon(app);
		assertEquals(5000, FloatingIconView.sharedLayoutParams.x);
		prefs().edit().putInt("swidth", 300).putInt("sheight", 1920).commit();
		FloatingIconView.showFloatingIcon(app);
		assertEquals(300, FloatingIconView.sharedLayoutParams.x);
		assertEquals(1920, FloatingIconView.sharedLayoutParams.y);

		FloatingIconView icon = SettingsPanel.floatView;
		// A release 15 px away on both axes still counts as a tap and opens an activity, but 16 px
		// on one axis counts as a drag and opens nothing.
		touch(icon, MotionEvent.ACTION_DOWN, 0, 0);
		touch(icon, MotionEvent.ACTION_UP, 15, 15);
		assertNotNull(shadowOf(app).getNextStartedActivity());
		touch(icon, MotionEvent.ACTION_DOWN, 0, 0);
		touch(icon, MotionEvent.ACTION_UP, 16, 0);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
