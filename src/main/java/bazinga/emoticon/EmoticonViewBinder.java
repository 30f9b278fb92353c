/*
 * Custom binding for emoticon rows, each backed by a plain String or an EmoEntry. setViewValue
 * picks the work by the view's type and id. Text views get a typeface chosen by length and a click
 * that inserts the emoticon. Layouts and images with id button1 or img get a check icon and a
 * selection toggle, button2 gets delete, and the view with id back gets the theme background. Each
 * listener keeps this binder and reads activity and isPreview from it when clicked.
 */
package bazinga.emoticon;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.history.CustomEmoDatabase;
import app.history.EmoEntry;
import app.theme.ColorStyle;

class EmoticonViewBinder implements SimpleAdapter.ViewBinder {

	MainActivity activity;

    CustomEmoDatabase sourceStore;
    EmoticonListController controller;

    /**
     * The controller constructor sets only isSelectable, the MainActivity constructor sets
     * isPreview and isEditable to true, and the single-argument constructor sets neither.
     */
    boolean isSelectable;
    boolean isPreview;
    boolean isEditable;
    boolean isDefault;
    
    public EmoticonViewBinder(Context context) {
        activity = (MainActivity) context;
    }

    public EmoticonViewBinder(Context context, CustomEmoDatabase src, EmoticonListController controller) {
        activity = (MainActivity) context;
        
        this.sourceStore = src;
        this.controller = controller;
        this.isSelectable = true;
    }


    public EmoticonViewBinder(MainActivity context, boolean isPreview) {
        activity = context;
        this.isPreview = true;
        this.isEditable = true;
    }

    @Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
        // Null values count as handled, so the adapter's default binding never sees them.
        if (data == null)
            return true;

        if (view instanceof TextView && data instanceof String) {
            // Texts of at most two characters stay normal and longer ones turn bold. For example,
            // a two-character text is normal and a three-character one is bold.
            if (((String) data).length() <= 2) {
                ((TextView) view).setTypeface(null, Typeface.NORMAL);
            } else {
                ((TextView) view).setTypeface(null, Typeface.BOLD);
            }

            // No return here: control falls through to the later TextView branch, which sets the
            // text, the color and the line mode.
            view.setOnClickListener(new StringItemClickListener(this, data));
        }

        if (view instanceof TextView && data instanceof EmoEntry) {
            if (((EmoEntry) data).getText().length() <= 2) {
                ((TextView) view).setTypeface(null, Typeface.NORMAL);
            } else {
                ((TextView) view).setTypeface(null, Typeface.BOLD);
            }

            view.setOnClickListener(new BoundItemClickListener(this, data));
        }

        if (view instanceof LinearLayout && data instanceof String) {
            // For a String, the check icon is the child with id star.
            if (view.getId() == R.id.button1 || view.getId() == R.id.img) {
                ImageView imgview = (ImageView) view.findViewById(R.id.star);
                activity.updateCheckIcon((String) data, imgview);
                
                view.setOnClickListener(new StringImageClickListener(this, data, imgview));
                
                return true;
            }
        }

        if (view instanceof LinearLayout && data instanceof EmoEntry) {
            EmoEntry entry = (EmoEntry) data;
            
            if (view.getId() == R.id.button1) {
                ImageView imgview = (ImageView) view.findViewById(R.id.star);
                activity.updateCheckIcon(entry.getText(), imgview);
                view.setOnClickListener(new BoundTextImageListener(this, data, entry, imgview));
                
                return true;
            }
            
            if (view.getId() == R.id.img) { 
                // For an EmoEntry under id img, the check icon is the child with id button1, not
                // star.
                ImageView imgview = (ImageView) view.findViewById(R.id.button1);
                activity.updateCheckIcon(entry.getText(), imgview);
                view.setOnClickListener(new BoundImageTextListener(this, data, entry, imgview));
                
                return true;
            }            
        }

        if (view instanceof ImageView && data instanceof EmoEntry) {
            EmoEntry entry = (EmoEntry) data;
            if (view.getId() == R.id.button1) {
                activity.updateCheckIcon(entry.getText(), (ImageView) view);
                view.setOnClickListener(new BoundViewClickListener(this, data, entry, view));
                
                return true;
            } else if (view.getId() == R.id.button2) {
                // button2 only gets the delete listener; its image comes from the layout.
                view.setOnClickListener(new BoundDeleteListener(this, data, entry));
                
                return true;
            }
        }

        if (view instanceof TextView && data instanceof EmoEntry) {
            ((TextView) view).setText(((EmoEntry) data).getText());
            ((TextView) view).setTextColor(ColorStyle.selected.getColor());
            
            // Two-column mode keeps each text on a single line.
            if (activity.isTwoColumn())
                ((TextView) view).setSingleLine(true);
            else
                ((TextView) view).setSingleLine(false);
            
            return true;
        } else if (view instanceof TextView && data instanceof String) {
            String s = (String) data;
            if (s.length() <= 2) {
                ((TextView) view).setTypeface(null, Typeface.NORMAL);
            } else {
                ((TextView) view).setTypeface(null, Typeface.BOLD);
            }
            ((TextView) view).setText((String) data);
            ((TextView) view).setTextColor(ColorStyle.selected.getColor());
            
            if (activity.isTwoColumn())
                ((TextView) view).setSingleLine(true);
            else
                ((TextView) view).setSingleLine(false);
            
            return true;
        }

        // Any view with id back that no branch above claimed gets the theme background.
        if (view.getId() == R.id.back) {
            view.setBackgroundResource(ColorStyle.selected.getDrawableRes());
            
            return true;
        }
        
        // Returning false hands the view to EmoticonAdapter's default binding.
        return false;
    }
}
