/*
 * Keeps eight title presets, each with a normal and a selected drawable resource, plus a static
 * current choice. The choice is made by list index, either directly or from the "titlestyle"
 * preference.
 */
package app.theme;

import android.content.SharedPreferences;

import bazinga.emoticon.R;

import java.util.ArrayList;

public class TitleStyle {
    static TitleStyle title2 = new TitleStyle(R.drawable.title_2, R.drawable.title_2r);
    static TitleStyle title1 = new TitleStyle(R.drawable.title_1, R.drawable.title_1r);
    static TitleStyle title3 = new TitleStyle(R.drawable.title_3, R.drawable.title_3r);
    static TitleStyle title4 = new TitleStyle(R.drawable.title_4, R.drawable.title_4r);
    static TitleStyle title5 = new TitleStyle(R.drawable.title_5, R.drawable.title_5r);
    static TitleStyle title6 = new TitleStyle(R.drawable.title_6, R.drawable.title_6r);
    static TitleStyle title7 = new TitleStyle(R.drawable.title_7, R.drawable.title_7r);
    static TitleStyle title8 = new TitleStyle(R.drawable.title_8, R.drawable.title_8r);
    /**
     * Starts as title2, which is also the entry at index 0, so the initial value matches the
     * out-of-range fallback in loadTitle.
     */
    public static TitleStyle selected = title2;
    int normalRes;
    int selectedRes;
    /**
     * Index order follows the static block, not the field names: index 0 is title2 and index 1 is
     * title1.
     */
    static ArrayList<TitleStyle> titles = new ArrayList<TitleStyle>();
    static {
        titles.add(title2);
        titles.add(title1);
        titles.add(title3);
        titles.add(title4);
        titles.add(title5);
        titles.add(title6);
        titles.add(title7);
        titles.add(title8);
    }


    private TitleStyle(int normalRes, int selectedRes) {
        super();
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
    }

    public static void selectTitle(int i) {
        selected = titles.get(i);
    }

    public static void loadTitle(SharedPreferences prefs) {
        // The default 3 selects title4. A stored value above 7 resets to 0, which is title2.
        int titleIndex = prefs.getInt("titlestyle", 3);
        if (titleIndex > titles.size() - 1) {
            titleIndex = 0;
        }
        selected = titles.get(titleIndex);
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

}
