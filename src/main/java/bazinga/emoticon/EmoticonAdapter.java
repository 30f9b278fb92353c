/*
 * List adapter that binds each map in data to a row: the value under fromKeys[i] goes to the view
 * with id toIds[i]. A SimpleAdapter.ViewBinder gets the first chance at each view; if it declines,
 * Checkable, TextView and ImageView views get default binding. A native ad can appear as a header
 * row: setNativeAd builds the header view, and reserveAdSlot puts a null placeholder at index 2,
 * which getViewInternal swaps for that header. EmoticonFilter replaces data with filtered results
 * and keeps the unfiltered list in originalData.
 */
package bazinga.emoticon;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.theme.ColorStyle;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmoticonAdapter extends BaseAdapter implements Filterable {

    /**
     * The list currently shown. It may hold null entries, which mark the ad slot and are never
     * bound.
     */
    List<? extends Map<String, ?>> data;
    /**
     * fromKeys[i] is the map key whose value goes to the view with id toIds[i]. Both arrays are
     * walked by index up to toIds.length, so fromKeys must be at least as long.
     */
    String[] fromKeys;
    int[] toIds;
    private LayoutInflater inflater;
    private int layoutResource;
    private int dropDownLayout;
    private SimpleAdapter.ViewBinder viewBinder;
    /**
     * Unfiltered snapshot, created by EmoticonFilter on its first run and null until then.
     */
    ArrayList<Map<String, ?>> originalData;
    private EmoticonFilter filter;
    NativeAd nativeAd;
    /**
     * Header view built by setNativeAd for the current ad. It is shown in place of the placeholder
     * at position 2.
     */
    View adHeaderView;

    public EmoticonAdapter(Context context, 
            List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to) {

        this.data = data;
        // The same layout serves both normal rows and drop-down rows.
        dropDownLayout = resource;
        this.layoutResource = resource;
        fromKeys = from;
        toIds = to;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids after index 2 shift by one when the ad
        // placeholder is inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewInternal(position, convertView, parent, layoutResource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getViewInternal(position, convertView, parent, dropDownLayout);
    }

    private View getViewInternal(int position, View convertView, ViewGroup parent,
            int layout) {

        // Ensure a view for the ad, whose null placeholder occupies position 2
        if (nativeAd != null && nativeAd.isAdLoaded() && adHeaderView != null && position == 2
                && data.get(position) == null) {
        	// The ad header takes this row only when an ad is loaded, a header exists and the
        	// placeholder sits at index 2. Its colors are reapplied on each call so they follow
        	// the current ColorStyle.
        	convertView = adHeaderView;
        	convertView.setBackgroundResource(ColorStyle.selected.getDrawableRes());
    		((TextView) convertView.findViewById(R.id.spo)).setTextColor(ColorStyle.selected.getColor());
        	((TextView) convertView.findViewById(R.id.textnat)).setTextColor(ColorStyle.selected.getColor());

        } else {        
        
            final View v;
            // A missing convertView, or a recycled view with no R.id.back child, gets a freshly
            // inflated row instead of reuse.
            if (convertView == null) {
                v = inflater.inflate(layout, parent, false);
                
            } else if (convertView.findViewById(R.id.back) == null) {
            	v = inflater.inflate(layout, parent, false);
                
            } else {
                v = convertView;
            }
            
            // Null rows also reach bindView when no ad is loaded, and bindView returns without
            // binding them.
            bindView(position, v);
            
            return v;   
        }        
        // Reached only from the ad branch, where convertView now holds adHeaderView.
        return convertView;
    }

    /**
     * Binds one row: for each index i it finds the view toIds[i] inside the row and hands it the
     * map value under fromKeys[i]. Ids not found in the row are skipped.
     */
    private void bindView(int position, View view) {
        final Map dataSet = data.get(position);
        if (dataSet == null) {
            return;
        }

        final SimpleAdapter.ViewBinder binder = viewBinder;
        final String[] from = fromKeys;
        final int[] to = toIds;
        final int count = to.length;

        for (int i = 0; i < count; i++) {
            final View v = view.findViewById(to[i]);
            if (v != null) {
                final Object data = dataSet.get(from[i]);
                // A null value becomes an empty string for text binding, but the raw null is still
                // passed to the binder.
                String text = data == null ? "" : data.toString();
                if (text == null) {
                    text = "";
                }

                boolean bound = false;
                if (binder != null) {
                    // A true result means the binder handled the view, and the default binding
                    // below is skipped.
                    bound = binder.setViewValue(v, data, text);

                }

                if (!bound) {
                    if (v instanceof Checkable) {
                        if (data instanceof Boolean) {
                            ((Checkable) v).setChecked((Boolean) data);
                        } else if (v instanceof TextView) {
                            // Note: keep the instanceof TextView check at the 
                            // bottom of these ifs since a lot of
                            // views extend TextView as the checkable label (e.g. CheckedTextView, RadioButton)
                            setTextValue((TextView) v, text);
                        } else {
                            // A Checkable that gets no Boolean and is not a TextView cannot be
                            // bound by default.
                            throw new IllegalStateException(v.getClass().getName() +
                                 " should be bound to a Boolean, not a " +
                                 (data == null ? "<unknown type>" : data.getClass()));
                        }
                    } else if (v instanceof TextView) {
                        // Note: keep the instanceof TextView check at the
                        // bottom of these ifs since a lot of 
                        // views extend TextView as the checkable label (e.g. CheckedTextView, RadioButton)
                        setTextValue((TextView) v, text);
                    } else if (v instanceof ImageView) {
                        // An Integer is used directly as a drawable resource id. Any other value
                        // goes through its string form: it is used as a resource id if it parses
                        // as an int, otherwise as a URI.
                        if (data instanceof Integer) {
                            setImageResourceById((ImageView) v,
                                    ((Integer) data).intValue());
                        } else {
                            setImageFromString((ImageView) v, text);
                        }
                    } else {
                        // A view of any other type throws rather than being left unbound.
                        throw new IllegalStateException(v.getClass().getName() + 
                            " is not a " +
                            " view that can be bounds by this SimpleAdapter");
                    }
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, so repeated getFilter calls share one EmoticonFilter.
        if (filter == null) {
            filter = new EmoticonFilter(this);
        }
        return filter;
    }

    /**
     * Puts the null ad placeholder at index 2 when an ad is loaded and data has at least three
     * entries. The index-2 check stops repeated calls from stacking placeholders. For example,
     * five entries become six, with the old third entry moved to index 3. data must be a list that
     * supports add.
     */
    synchronized void reserveAdSlot() {
		if (nativeAd != null && nativeAd.isAdLoaded() && data.size() >= 3) {
			if (data.get(2) != null) {
				data.add(2, null);
			}
		}
    }
    
    public void setImageResourceById(ImageView image, int resId) {
        image.setImageResource(resId);
    }

    public void setImageFromString(ImageView image, String value) {
        try {
            image.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException nfe) {
            image.setImageURI(Uri.parse(value));
        }
    }

    public void setViewBinder(SimpleAdapter.ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void setTextValue(TextView text, String value) {
        text.setText(value);
    }

    /**
	 * Binds the native ad data to the list ad view.
	 */
	synchronized void setNativeAd(NativeAd ad) {
		// Releases the previous ad and refreshes first, so rows are redrawn without the header
		// before the new ad is considered.
		if (nativeAd != null) {
			nativeAd.unregisterView();
			nativeAd = null;
			notifyDataSetChanged();
		}

		// The new ad is stored even when it is null or not loaded, and hasAdLoaded and
		// getViewInternal then treat it as absent.
		nativeAd = ad;

		if (ad == null || !ad.isAdLoaded()) {
			return;
		}

		// Clears any view this ad was registered with before a header is built for it.
		nativeAd.unregisterView();

		// Inflate Native Ad Header into a LinearLayout
		LinearLayout adHeader = (LinearLayout) inflater.inflate(R.layout.head, null);
		
		TextView titleView = (TextView) adHeader.findViewById(R.id.textnat);

		titleView.setText(ad.getAdTitle());
		
		ImageView iconView = (ImageView) adHeader.findViewById(R.id.iconnat);
		

		adHeader.setBackgroundResource(ColorStyle.selected.getDrawableRes());
		((TextView) adHeader.findViewById(R.id.spo)).setTextColor(ColorStyle.selected.getColor());
		titleView.setTextColor(ColorStyle.selected.getColor());
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), iconView);
        
		TextView install = (TextView) adHeader.findViewById(R.id.installnat);
		install.setText(ad.getAdCallToAction());

		// Setup the Header's onClick
		ad.unregisterView();
		// Registers the whole header, so a tap anywhere on it is handled by the ad.
		ad.registerViewForInteraction(adHeader);

		// Cache the header and reserve the ad slot in the data list
		adHeaderView = adHeader;
		// The slot is reserved only after adHeaderView is set, so the next layout pass finds both
		// the placeholder and the header.
		reserveAdSlot();
		notifyDataSetChanged();
	}
	
    /**
     * Synchronized like setNativeAd and reserveAdSlot, so it reads nativeAd under the same lock.
     */
    synchronized boolean hasAdLoaded() {
        return (nativeAd != null && nativeAd.isAdLoaded());
    }
}
