/*
 * Drives the custom emoticon list. setup creates the CustomEmoDatabase, builds the row list and an
 * EmoticonAdapter with an EmoticonViewBinder, and wires the add button. refresh rebuilds rows from
 * the store by refilling the same items list the adapter was given, then reserves the ad slot
 * again. setup must run before the other methods, because it sets store, activity, listView and
 * items.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import effects.ClickEffects;
import app.history.CustomEmoDatabase;
import app.history.EmoEntry;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmoticonListController {
	CustomEmoDatabase store;
	NativeAdsManager adsManager;
	ListView listView;
	/**
	 * Adapters created while no ads were loaded are kept here.
	 */
	List<EmoticonAdapter> adapters = new ArrayList<EmoticonAdapter>();
	List<Map<String, Object>> items;
	MainActivity activity;
		
	void addItem(String item) {
		store.add(item);
		
		scrollToBottom(activity);
	}
	
	/**
	 * Each entry is wrapped in a map under "obj". Selected entries are inserted at index 0, so
	 * they end up first and in reverse load order. For example, entries A, B, C with A and C
	 * selected give C, A, B.
	 */
	List<Map<String, Object>> buildItems() {
		List<EmoEntry> entries = store.loadAll();
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		
		for (int i = 0; i < entries.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("obj", entries.get(i));
			
			if (activity.isSelected(entries.get(i).getText())) {
				data.add(0, item);
			} else {
				data.add(item);	
			}
		}
		
		return data;
	}
	
	public void setup(Activity activity) {
		store = new CustomEmoDatabase(activity);
		this.activity = (MainActivity) activity;
		
		listView = (ListView) activity.findViewById(R.id.customemolist);

		String[] from = { "obj", "obj", "obj", "obj" };
		int[] to = { R.id.img, R.id.textView1, R.id.button2, R.id.back };
		
		items = buildItems();
		EmoticonAdapter adapter = new EmoticonAdapter(activity, items, R.layout.customemoitem, from, to);
        adapter.setViewBinder(new EmoticonViewBinder(activity, store, this));
		
        // When ads are loaded, the next ad is attached right away instead of the adapter being
        // kept in adapters.
        if (adsManager == null || !adsManager.isLoaded()) {
        	adapters.add(adapter);
        } else {
			NativeAd ad = adsManager.nextNativeAd();
	        
	        if (ad != null && ad.isAdLoaded()) {
	        	adapter.setNativeAd(ad);        
	        }
        }
        
        adapter.notifyDataSetChanged();
        
		listView.setAdapter(adapter);
		View btn =  activity.findViewById(R.id.addcustomemo);
        ClickEffects.bindAnimatedClick(this.activity, btn, new EditButtonListener(this, activity));        
	}
	
	public void scrollToTop() {
		refresh(activity);
		if (items.size() > 0) {
			listView.setSelection(0);	
		}
		
	}
	public void scrollToBottom(Activity activity) {
		refresh(activity);
		
		// items may include the ad placeholder, so the last index counts it.
		if (items.size() - 1 >= 0) {
			listView.setSelection(items.size() - 1);	
		}		
	}
	
	public void refresh(Activity activity) {
		items.clear();
		// Refilling in place keeps the list object the adapter was given. The rebuilt list has
		// lost the null ad slot, so reserveAdSlot runs again.
		items.addAll(buildItems());
		((EmoticonAdapter) this.listView.getAdapter()).reserveAdSlot();
		((EmoticonAdapter) this.listView.getAdapter()).notifyDataSetChanged();
	}
}
