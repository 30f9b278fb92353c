/*
 * Drives MainActivity's five pages as a user would. It taps library cells in copy and edit mode,
 * uses the edit-area buttons, stars favourites, manages My emoticons, checks the Recent history
 * and flips between pages. Each test sets "textmode" first when it needs edit mode. The expected
 * texts and counts, such as 24 library cells with "(^_^)" at position 5, come from the bundled
 * emoticons array.
 */
package bazinga.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.history.RecentDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EmoticonPagesTest extends AppTest {

	/**
	 * Reads the legacy android.text clipboard, the same class the copy code writes to.
	 */
	String clipboard() {
		return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText()
				.toString();
	}

	EditText writeText() {
		return (EditText) activity.findViewById(R.id.writetext);
	}

	int star(View cell, int id) {
		// Returns the drawable resource the star image was created from, to tell checkallon from
		// checkalloff.
		return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void libraryTapInCopyModeCopiesClosesAndRecords() {
		start();
		assertEquals(24, count(R.id.emoGrid));
		View cell = cell(R.id.emoGrid, 5);
		assertEquals("(^_^)", text(cell, R.id.text));

		// In copy mode one tap copies, shows the toast, finishes the activity and records the text
		// as the newest Recent entry.
		cell.findViewById(R.id.text).performClick();

		assertEquals("(^_^)", clipboard());
		assertEquals("(^_^) copied", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals("(^_^)", item(R.id.recentGrid, 0));
	}

	@Test
	public void editModeInsertsAtCursorAndKeepsTheText() {
		prefs().edit().putBoolean("textmode", true).commit();
		start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.edt).getVisibility());
		// With the cursor after "a", the first emoticon goes in at index 1, giving "a:)b". Moving
		// the cursor to the end then appends ":(".
		writeText().setText("ab");
		writeText().setSelection(1);
		cell(R.id.emoGrid, 0).findViewById(R.id.text).performClick();
		writeText().setSelection(writeText().length());
		cell(R.id.emoGrid, 1).findViewById(R.id.text).performClick();
		assertEquals("a:)b:(", writeText().getText().toString());
		assertFalse(activity.isFinishing());

		// The text survives a destroy and a new start, so it is saved and restored. The delete
		// button clears both the field and "lastmytext".
		controller.pause().stop().destroy();
		start();
		assertEquals("a:)b:(", writeText().getText().toString());

		click(R.id.delmytext);
		assertEquals("", writeText().getText().toString());
		assertEquals("", prefs().getString("lastmytext", null));
	}

	@Test
	public void editAreaButtonsCopySendAndShare() {
		prefs().edit().putBoolean("textmode", true).commit();
		start();
		// Cleared so the null check below sees only activities started by this test's clicks.
		shadowOf(activity).clearNextStartedActivities();
		click(R.id.copyt);
		assertEquals("Write some text first", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// With empty text, neither copy nor SMS starts anything, and each shows the same toast.
		click(R.id.shareviasms);
		assertEquals("Write some text first", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		writeText().setText("hi :)");
		click(R.id.copyt);
		assertEquals("hi :)", clipboard());
		click(R.id.shareviasms);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms://", sms.getDataString());
		assertEquals("hi :)", sms.getStringExtra("sms_body"));
		click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

		// A device with no SMS app, such as a tablet.
		shadowOf(activity.getApplication()).checkActivities(true);
		// checkActivities makes startActivity throw when nothing resolves. The click must survive
		// that and leave the activity running.
		click(R.id.shareviasms);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void starAddsAndRemovesFavourites() {
		start();
		// Cell 2 holds ":D". Its star turns from off to on after the button tap, and the entry
		// lands first in favoriteDb.
		View cell = cell(R.id.emoGrid, 2);
		assertEquals(R.drawable.checkalloff, star(cell, R.id.star));
		cell.findViewById(R.id.button1).performClick();
		idle();
		assertEquals(R.drawable.checkallon, star(cell, R.id.star));
		assertEquals(":D", activity.favoriteDb.loadAll().get(0).getText());

		click(R.id.tofav);
		assertEquals(1, count(R.id.favGrid));
		View fav = cell(R.id.favGrid, 0);
		assertEquals(":D", text(fav, R.id.text));
		// The star on the Favourites page removes the entry from both the grid and favoriteDb.
		fav.findViewById(R.id.button1).performClick();
		assertEquals(0, count(R.id.favGrid));
		assertTrue(activity.favoriteDb.loadAll().isEmpty());
	}

	void add(String text) {
		((EditText) activity.findViewById(R.id.editText1)).setText(text);
		click(R.id.addcustomemo);
	}

	@Test
	public void myEmoticonsAddStarUseAndDelete() {
		start();
		click(R.id.tomyemo);
		// An empty add only shows the toast and adds no row.
		add("");
		assertEquals("Write some text first", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(R.id.customemolist));
		add("A");
		add("B");
		cell(R.id.customemolist, 1).findViewById(R.id.img).performClick();
		add("C");
		assertEquals("B", text(cell(R.id.customemolist, 0), R.id.textView1));
		assertEquals("A", text(cell(R.id.customemolist, 1), R.id.textView1));
		assertEquals("C", text(cell(R.id.customemolist, 2), R.id.textView1));

		// Delete asks first, with the text in the dialog title. Cancel closes the dialog and keeps
		// all three rows. Ok removes B from the list, from the selection and from favourites.
		cell(R.id.customemolist, 0).findViewById(R.id.button2).performClick();
		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
		assertEquals("Delete : B ?", title.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, count(R.id.customemolist));
		cell(R.id.customemolist, 0).findViewById(R.id.button2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals(2, count(R.id.customemolist));
		assertFalse(activity.isSelected("B"));
		assertTrue(activity.favoriteDb.loadAll().isEmpty());

		// A tap on a row's text copies it.
		cell(R.id.customemolist, 0).findViewById(R.id.textView1).performClick();
		assertEquals("A", clipboard());
	}

	@Test
	public void recentListsNewestFirstOnceEachAtMostSixty() throws Exception {
		prefs().edit().putBoolean("textmode", true).commit();
		start();
		// Positions 0, 1, 0 use ":)" twice, yet Recent lists it once and first. The 5 ms sleeps
		// give each use a distinct time, so the newest-first order is decided.
		for (int position : new int[] { 0, 1, 0 }) {
			Thread.sleep(5);
			cell(R.id.emoGrid, position).findViewById(R.id.text).performClick();
		}
		click(R.id.torecent);
		assertEquals(2, count(R.id.recentGrid));
		assertEquals(":)", text(cell(R.id.recentGrid, 0), R.id.text));
		assertEquals(":(", text(cell(R.id.recentGrid, 1), R.id.text));

		RecentDatabase recent = new RecentDatabase(activity);
		// 61 more entries bring the total above 60. Leaving the page and coming back reloads the
		// list, capped at 60.
		for (int i = 0; i < 61; i++) {
			recent.add("e" + i);
		}
		click(R.id.toemolib);
		click(R.id.torecent);
		assertEquals(60, count(R.id.recentGrid));
	}

	@Test
	public void navigationShowsEachPageAndRestoresTheLast() {
		start();
		ViewFlipper pages = (ViewFlipper) activity.findViewById(R.id.flipmain);
		TextView title = (TextView) activity.findViewById(R.id.bottomtitle);
		int[] buttons = { R.id.toemolib, R.id.tofav, R.id.tomyemo, R.id.torecent, R.id.toset };
		String[] titles = { "Library", "Favourites", "My emoticons", "Recent", "Settings" };
		// Pages are visited out of order, so each button is shown to pick its own child index and
		// title. After a restart the last page shown, 2, comes back.
		for (int page : new int[] { 4, 1, 3, 0, 2 }) {
			click(buttons[page]);
			assertEquals(page, pages.getDisplayedChild());
			assertEquals(titles[page], title.getText().toString());
		}
		controller.pause().stop().destroy();
		start();
		assertEquals(2, ((ViewFlipper) activity.findViewById(R.id.flipmain)).getDisplayedChild());
		// The exit button finishes the activity.
		click(R.id.exit);
		assertTrue(activity.isFinishing());
	}
}
