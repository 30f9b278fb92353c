/*
 * Holds a fixed set of color presets, each pairing a color int with a drawable resource, and a
 * static current choice in selected. A preset is picked by its list index, either directly or from
 * the int saved under the "style" preference.
 */
package app.theme;

import android.content.SharedPreferences;

import bazinga.emoticon.R;

import java.util.ArrayList;

public class ColorStyle {

    static ColorStyle pink = new ColorStyle(0xFFBC0F3E, R.drawable.dpink);
    static ColorStyle green = new ColorStyle(0xFF456708, R.drawable.dgre);
    static ColorStyle violet = new ColorStyle(0xFF6F1733, R.drawable.dvol);
    static ColorStyle blue = new ColorStyle(0xFF04586A, R.drawable.dblu );
    static ColorStyle green3 = new ColorStyle(0xFF0A7261, R.drawable.dgre3);
    static ColorStyle red = new ColorStyle(0xFF760929, R.drawable.red);
    static ColorStyle red4 = new ColorStyle(0xFF954B19 , R.drawable.red4);
    static ColorStyle blue3 = new ColorStyle(0xFF289BA9, R.drawable.blue3);
    static ColorStyle black = new ColorStyle(0xFFFFFFFF, R.drawable.black);
    static ColorStyle white = new ColorStyle(0xFF666666, R.drawable.white);
    
    /**
     * Starts as an instance that is not in styles, so it matches no preset until selectStyle or
     * loadStyle replaces it.
     */
    public static ColorStyle selected = new ColorStyle(0x00760C9C, R.drawable.dvol);
    int color;
    /**
     * List position is the index used by selectStyle and loadStyle. The static block below fills
     * it, and it runs after this field is initialized.
     */
    static ArrayList<ColorStyle> styles = new ArrayList<ColorStyle>();
    int drawableRes;
    static {
        styles.add(pink);
        styles.add(green);
        styles.add(violet);
        styles.add(blue);
        styles.add(green3);
        styles.add(red);
        styles.add(red4);
        styles.add(blue3);
        styles.add(black);
        styles.add(white);
    }

    private ColorStyle(int color, int drawableRes) {
        super();
        this.color = color;
        this.drawableRes = drawableRes;
    }
    
    public static void selectStyle(int i) {
        selected = styles.get(i);
    }
    
    public static void loadStyle(SharedPreferences prefs) {
        // With no saved value, the default 6 picks red4, the seventh preset. A stored 10 exceeds
        // the last index 9 and falls back to 0, which is pink.
        int selectedStyle = prefs.getInt("style", 6);
        if (selectedStyle > styles.size() - 1) {
            selectedStyle = 0;
        }
        selected = styles.get(selectedStyle);
    }
    
    public int getDrawableRes() {
        return drawableRes;
    }
    
    public int getColor() {
        return color;
    }
    
    
}
