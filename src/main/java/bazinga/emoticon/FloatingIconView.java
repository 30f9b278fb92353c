/*
 * Draggable icon shown in its own overlay window. showFloatingIcon adds it through the
 * WindowManager at the saved position; after that, touches either move it or open MainActivity.
 * All instances share the static sharedLayoutParams, which moveTo updates and saves as fwx and fwy
 * in the set preferences on every move. A drag starts from posX and posY as captured on
 * ACTION_DOWN, and a short, nearly still touch counts as a tap.
 */
package bazinga.emoticon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingIconView extends ImageView {
	
	WindowManager windowManager;
	private final String tag = FloatingIconView.class
			.getSimpleName();
	private float rawX;
	private float rawY;
	private float baseAlpha;
	private float minScale;
	int posX;
	int posY;
	long downTime;
	int downRawX;
	int downRawY;
	int startX;
	int startY;
	/**
	 * Shared by every instance and by showFloatingIcon; moveTo changes it before each
	 * updateViewLayout.
	 */
	public static WindowManager.LayoutParams sharedLayoutParams = new WindowManager.LayoutParams();
	/**
	 * Subtracted from raw Y coordinates in onTouchEvent.
	 */
	public static int statusBarHeight = 0;
	
	public FloatingIconView(Context context) {
		super(context);
		windowManager = (WindowManager) getContext().getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		baseAlpha = 0f;
		minScale = 0.01f;
		setImageResource(R.drawable.fw);
		// The alpha preference is a percentage, default 50, scaled to 0 to 255 with integer
		// division. For example, 50 gives 127.
		setAlpha(getContext().getSharedPreferences("set",Context.MODE_PRIVATE).getInt("alpha",50) * 255 / 100);
	}
	
	private void moveTo(int moveByX, int moveByY) {
		// The new position is the start position plus the finger's movement since ACTION_DOWN, so
		// the icon follows the finger instead of jumping under it.
		posX = startX + moveByX;
		posY = startY + moveByY;
		sharedLayoutParams.x = posX;
		sharedLayoutParams.y = posY;
		SharedPreferences.Editor editor = getContext().getSharedPreferences("set",Context.MODE_PRIVATE).edit();
        editor.putInt("fwx",sharedLayoutParams.x);
        editor.putInt("fwy",sharedLayoutParams.y);
        // commit writes synchronously on every move event, so the saved position stays current.
        editor.commit();
		windowManager.updateViewLayout(this, sharedLayoutParams);
	}

	static void showFloatingIcon(Context context) {
		Rect frame = new Rect();
		statusBarHeight = frame.top;
		WindowManager windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		sharedLayoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;

		// NOT_FOCUSABLE keeps the window from taking focus, and NOT_TOUCH_MODAL lets touches
		// outside it reach the windows behind it.
		sharedLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		sharedLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		sharedLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		sharedLayoutParams.alpha = 1;
		sharedLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		SharedPreferences prefs = context.getSharedPreferences("set",Context.MODE_PRIVATE);
	    int fwx = prefs.getInt("fwx",0);
	    int fwy = prefs.getInt("fwy",0);
	    int swidth = prefs.getInt("swidth",0);
	    int sheight = prefs.getInt("sheight",0);
	    // Saved coordinates are clamped to the stored screen size when that size is nonzero. For
	    // example, fwy 2000 with sheight 1920 becomes 1920.
	    if (sheight != 0)
	    	if (fwy > sheight)
	    		fwy = sheight;
	    if (swidth != 0)
	    	if (fwx > swidth)
	    		fwx = swidth;
		sharedLayoutParams.x = fwx;
		sharedLayoutParams.format = PixelFormat.RGBA_8888;
		sharedLayoutParams.y = fwy;
		// The view is built on the application context and kept in SettingsPanel.floatView. posX
		// and posY are seeded so the first drag starts from the saved place.
		SettingsPanel.floatView = new FloatingIconView(context.getApplicationContext());
		SettingsPanel.floatView.posX = sharedLayoutParams.x;
		SettingsPanel.floatView.posY = sharedLayoutParams.y;
		windowManager.addView(SettingsPanel.floatView, sharedLayoutParams);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		rawX = event.getRawX();
		rawY = event.getRawY() - statusBarHeight;
		Log.d(tag, "------X: " + rawX + "------Y:" + rawY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			downRawX = (int) rawX;
			downRawY = (int) rawY;
			startX = posX;
			startY = posY;
			break;
		case MotionEvent.ACTION_MOVE:
			moveTo((int) (rawX - downRawX), (int) (rawY-downRawY));
			break;
		case MotionEvent.ACTION_UP:
			// A tap is a release within 800 ms and within 15 pixels of the down point on both
			// axes. For example, a 10-pixel move over 300 ms opens MainActivity, but a 20-pixel
			// move does not.
			if (System.currentTimeMillis() - downTime <= 800) {
				if (Math.abs(rawX - downRawX) <= 15
						&& Math.abs(rawY - downRawY) <= 15) {
					Intent intent = new Intent();
					intent.setClass(getContext(), MainActivity.class);
					// NEW_TASK is needed because the view's context is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				}
			}
			break;
		}
		// Every event is consumed, so the whole gesture stays with this view.
		return true;
	}
}
