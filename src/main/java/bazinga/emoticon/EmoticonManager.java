/*
 * setup must run before loadAll. setup finds R.id.emoGrid and installs an EmoticonAdapter over the
 * shared items list. loadAll reads both the stored activity and gridView, and needs the adapter
 * that setup installed.
 */
package bazinga.emoticon;

import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library page: a grid of the bundled emoticons. The adapter holds the items list itself, so
 * loadAll refills it in place.
 */
public class EmoticonManager {
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	GridView gridView;
	MainActivity activity;

	public void setup(MainActivity activity) {
		this.activity = activity;
		gridView = (GridView) activity.findViewById(R.id.emoGrid);
		// All three view ids map to the same "text" key, so the label, the star button and the
		// back view all receive the emoticon string, and the binder set below handles each one.
		EmoticonAdapter adapter = new EmoticonAdapter(
				activity, items, R.layout.item,
				new String[] { "text", "text", "text" },
				new int[] { R.id.text, R.id.button1, R.id.back });
		adapter.setViewBinder(new EmoticonViewBinder(activity));
		gridView.setAdapter(adapter);
	}

	public void loadAll() {
		// Clearing first makes repeat calls safe: items always ends with one entry per string of
		// R.array.emoticons, in array order. The adapter is then notified because it shares this
		// list.
		items.clear();
		for (String text : activity.getResources().getStringArray(R.array.emoticons)) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("text", text);
			items.add(item);
		}
		((EmoticonAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}
}
