/*
 * Filters the adapter's rows by word prefix. On first use it snapshots adapter.data into
 * originalData. It then keeps each row whose bound value contains a space-separated word that
 * starts with the query, ignoring case. A null or empty query restores the whole snapshot.
 * publishResults swaps the result list into the adapter and notifies it.
 */
package bazinga.emoticon;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class EmoticonFilter extends Filter {
    final EmoticonAdapter adapter;

    EmoticonFilter(EmoticonAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        // The snapshot is taken once, so each later query filters the full list rather than the
        // previous result.
        if (adapter.originalData == null) {
            adapter.originalData = new ArrayList<Map<String, ?>>(adapter.data);
        }

        if (prefix == null || prefix.length() == 0) {
            ArrayList<Map<String, ?>> list = adapter.originalData;
            results.values = list;
            results.count = list.size();
        } else {
            String prefixString = prefix.toString().toLowerCase();
            ArrayList<Map<String, ?>> values = adapter.originalData;
            int count = values.size();

            ArrayList<Map<String, ?>> newValues = new ArrayList<Map<String, ?>>(
                    count);

            for (int i = 0; i < count; i++) {
                Map<String, ?> value = values.get(i);
                // Null entries, such as the ad placeholder, never appear in filtered results.
                if (value == null)
                    continue;
                int length = adapter.toIds.length;
                for (int j = 0; j < length; j++) {
                    String strs[] = ((String) value.get(adapter.fromKeys[j])).split(" ");
                    for (String str : strs) {
                        // Both sides are lowercased, so the query "Ha" matches the word "happy".
                        if (str.toLowerCase().startsWith(prefixString)) {
                            newValues.add(value);
                            break;
                        }
                    }
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
        // data is swapped here. With no matches the adapter is invalidated instead of only being
        // notified of a change.
        adapter.data = (List<Map<String, ?>>) results.values;
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
