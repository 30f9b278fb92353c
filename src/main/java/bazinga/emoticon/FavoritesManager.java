/*
 * attach binds R.id.favGrid to an adapter over items, using EmoticonViewBinder with its extra true
 * argument, and fills the grid at once. reload rebuilds items from activity.favoriteDb in the
 * order loadAll returns. refresh reloads and then scrolls back to the first cell.
 */
package bazinga.emoticon;

import android.widget.GridView;

import app.history.EmoEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The favourites page: a grid of the stored favourites. The adapter holds the items list itself,
 * so reload refills it in place.
 */
public class FavoritesManager {
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	GridView gridView;
	MainActivity activity;

	public void attach(MainActivity activity) {
		this.activity = activity;
		gridView = (GridView) activity.findViewById(R.id.favGrid);
		EmoticonAdapter adapter = new EmoticonAdapter(
				activity, items, R.layout.item,
				new String[] { "text", "text", "text" },
				new int[] { R.id.text, R.id.button1, R.id.back });
		adapter.setViewBinder(new EmoticonViewBinder(activity, true));
		gridView.setAdapter(adapter);
		// Filling here populates the page before any refresh; refresh relies on the activity and
		// gridView stored above, so attach must run first.
		reload(activity);
	}

	public void reload(MainActivity activity) {
		items.clear();
		for (EmoEntry entry : activity.favoriteDb.loadAll()) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("text", entry.getText());
			items.add(item);
		}
		((EmoticonAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}

	public void refresh() {
		reload(activity);
		// An empty grid has no position 0 to select, so the scroll is skipped.
		if (items.size() > 0) {
			gridView.setSelection(0);
		}
	}
}
