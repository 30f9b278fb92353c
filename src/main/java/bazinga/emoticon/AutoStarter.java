/*
 * Activity that, when created, places a single FloatingIconView over other windows through the
 * WindowManager. It stores the view in SettingsPanel.floatView, so a later start finds it set and
 * adds nothing.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class AutoStarter extends Activity {

    void showFloatingView(Context context) {
        Rect rect = new Rect();
        // The Rect is newly made and never filled, so this sets statusBarHeight to 0.
        FloatingIconView.statusBarHeight = rect.top;
        
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(WINDOW_SERVICE);
        // This is the shared params object itself, so the settings written below stay in
        // FloatingIconView.sharedLayoutParams afterwards.
        WindowManager.LayoutParams params = FloatingIconView.sharedLayoutParams;
        params.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        // Touches outside the view go to the windows behind it, and the view never takes key
        // focus.
        params.flags =
                LayoutParams.FLAG_NOT_TOUCH_MODAL|
                        LayoutParams.FLAG_NOT_FOCUSABLE ;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.alpha= 1;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.format = PixelFormat.RGBA_8888;
        params.y = 0;
        
        SettingsPanel.floatView = new FloatingIconView(context.getApplicationContext());
        SettingsPanel.floatView.posX = params.x;
        SettingsPanel.floatView.posY = params.y;
        windowManager.addView(SettingsPanel.floatView, params);

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        if (SettingsPanel.floatView == null) {
            showFloatingView(this);
        }
    }
    
    
}
