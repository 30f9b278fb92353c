/*
 * Tests the rules behind the pages without starting MainActivity: the adapter's filter, the
 * list-ad position under filtering, the Recent sort order and AutoFitTextView's sizing. adapter
 * builds an EmoticonAdapter over plain maps with only "text" bound, and shown reads back what the
 * adapter currently exposes.
 */
package bazinga.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import app.history.EmoEntry;
import bazinga.uninstaller.AutoFitTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmoticonRulesTest {
	final Context context = RuntimeEnvironment.getApplication();

	List<String> shown(EmoticonAdapter adapter) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			texts.add((String) ((Map<?, ?>) adapter.getItem(i)).get("text"));
		}
		return texts;
	}

	EmoticonAdapter adapter(String... texts) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (String text : texts) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("text", text);
			data.add(row);
		}
		return new EmoticonAdapter(context, data, R.layout.item,
				new String[] { "text" }, new int[] { R.id.text });
	}

	@Test
	public void filterMatchesTheStartOfAnyWordIgnoringCase() {
		EmoticonAdapter adapter = adapter("Big Smile", "smirk", "frown");
		// A null row at index 2 must be skipped by the filter without throwing. The empty query
		// then restores all four rows, the null included.
		adapter.data.add(2, null);
		EmoticonFilter filter = (EmoticonFilter) adapter.getFilter();

		// "SM" matches the start of "Smile" in "Big Smile" and the start of "smirk", ignoring
		// case. "mile" occurs only inside a word, so nothing matches.
		filter.publishResults("SM", filter.performFiltering("SM"));
		assertEquals(Arrays.asList("Big Smile", "smirk"), shown(adapter));

		filter.publishResults("mile", filter.performFiltering("mile"));
		assertEquals(0, adapter.getCount());

		filter.publishResults("", filter.performFiltering(""));
		assertEquals(4, adapter.getCount());
	}

	@Test
	public void filteredRowsKeepPositionTwoWhenAnAdIsLoaded() {
		EmoticonAdapter adapter = adapter("sad", "sigh", "smile", "frown");
		// With an ad set, the filtered result lists three rows and no ad entry, and position 2
		// still binds "smile", so filtering does not shift rows around the ad slot.
		adapter.setNativeAd(new DialogsAndAdsTest.ListAd());
		EmoticonFilter filter = (EmoticonFilter) adapter.getFilter();
		filter.publishResults("s", filter.performFiltering("s"));
		assertEquals(Arrays.asList("sad", "sigh", "smile"), shown(adapter));
		TextView third = (TextView) adapter.getView(2, null, null).findViewById(R.id.text);
		assertEquals("smile", third.getText().toString());
	}

	@Test
	public void recentOrderIsNewestFirst() {
		List<EmoEntry> entries = new ArrayList<EmoEntry>(Arrays.asList(
				new EmoEntry(1, "old", 100), new EmoEntry(2, "new", 300), new EmoEntry(3, "mid", 200)));
		Collections.sort(entries, new RecentComparator());
		assertEquals("new", entries.get(0).getText());
		assertEquals("mid", entries.get(1).getText());
		assertEquals("old", entries.get(2).getText());
	}

	float fit(AutoFitTextView view, String text, int width) {
		view.setText(text);
		// EXACTLY fixes the width the text must fit; the height is left unspecified, so only the
		// width limits the size.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return view.getTextSize();
	}

	@Test
	public void autoFitShrinksTextToTheWidthDownToTheMinimum() {
		AutoFitTextView view = new AutoFitTextView(context);
		view.setMaxTextSize(40);
		// A short text in 400 px keeps the 40 maximum. A long one in 100 px gets the largest size
		// that fits, checked by one size larger overflowing. A text that cannot fit in 20 px stops
		// at 8.
		assertEquals(40f, fit(view, ":)", 400), 0f);

		float size = fit(view, "(^_^)(^_^)", 100);
		Paint paint = new Paint(view.getPaint());
		paint.setTextSize(size);
		assertTrue(paint.measureText("(^_^)(^_^)") <= 100);
		paint.setTextSize(size + 1);
		assertTrue(paint.measureText("(^_^)(^_^)") > 100);

		assertEquals(8f, fit(view, "(^_^)(^_^)(^_^)(^_^)(^_^)(^_^)(^_^)(^_^)", 20), 0f);
	}
}
