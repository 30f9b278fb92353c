/*
 * Shows up to 60 history entries, newest first, in the recentGrid view. setup reads the history
 * database, builds one map per entry with a single "text" key and binds the maps through
 * EmoticonAdapter. reload and refreshAdapter later refill the same list and notify the adapter.
 * setup must run first, because it sets the activity, gridView and items fields that the other
 * methods use.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.widget.GridView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import app.history.EmoEntry;
import app.history.RecentDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of the most recently copied emoticons
 *
 */
public class RecentFragment{
	/**
	 * This list is handed to the adapter in setup; refreshAdapter clears and refills this same
	 * object rather than assigning a new one.
	 */
	List<Map<String, Object>> items;
	GridView gridView;
	Activity activity;
	RecentDatabase historyDb;
	NativeAdsManager adsManager;
	
	String recentQuery = "SELECT  * FROM recent";
	

	  
	List<Map<String, Object>> loadItems(){
		List<EmoEntry> all = historyDb.loadAll();
		Collections.sort(all, new RecentComparator());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Caps the grid at 60: 75 stored entries give 60 items, and 10 give 10.
		int amount = Math.min(60, all.size());
		for(int i=0; i<amount; i++){
			Map<String, Object> item = new HashMap<String, Object>();
            item.put("text", all.get(i).getText());
            list.add(item);
		}
		return list;
	}
	
	
	
    public void setup(Activity activity){
    	historyDb = new RecentDatabase(activity);
    	this.activity = activity;
    	gridView = (GridView) activity.findViewById(R.id.recentGrid);
    	items = loadItems();
        // The single "text" value feeds three views: the text, button1 and back ids.
        EmoticonAdapter adapter = new EmoticonAdapter(
            activity, items, R.layout.item,
            new String[] { "text", "text", "text" }, 
            new int[] { R.id.text, R.id.button1, R.id.back});

        adapter.setViewBinder(new EmoticonViewBinder(activity));
        if(adsManager != null && adsManager.isLoaded()){
        	NativeAd nextNativeAd = adsManager.nextNativeAd();
        	if(nextNativeAd != null && nextNativeAd.isAdLoaded()){
                adapter.setNativeAd(nextNativeAd);
        	}
        }
        else{
        	adapters.add(adapter);
        }
        
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
    	
    }
    
    
    public void reload(){
    	refreshAdapter(activity);
    	// setSelection(0) scrolls back to the newest entry, and is skipped when the list is empty.
    	if(items.size()>=1){
    		gridView.setSelection(0);
    	}
    }
	List<EmoticonAdapter> adapters = new ArrayList<EmoticonAdapter>();
    public void refreshAdapter(Activity activity){
    	items.clear();
    	items.addAll(loadItems());
        ((EmoticonAdapter)gridView.getAdapter()).reserveAdSlot();
        ((EmoticonAdapter)gridView.getAdapter()).notifyDataSetChanged();
    	
    }
}
