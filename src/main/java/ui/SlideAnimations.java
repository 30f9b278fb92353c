/*
 * Builds horizontal slides from start and end offsets given as fractions of the parent's width,
 * all with the same duration. Inbound slides end at 0, and outbound slides start at 0.
 */
package ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Page slides for the ViewFlipper, each a whole page width long.
 */
public class SlideAnimations {
	/**
	 * 300 ms, shared by all four, so a page coming in and one going out finish together.
	 */
	static final long DURATION = 300;

	public static Animation inFromRight() {
		return slide(1f, 0f);
	}

	public static Animation outToLeft() {
		return slide(0f, -1f);
	}

	public static Animation inFromLeft() {
		return slide(-1f, 0f);
	}

	public static Animation outToRight() {
		return slide(0f, 1f);
	}

	static Animation slide(float fromX, float toX) {
		// RELATIVE_TO_PARENT makes 1f one parent width. On a 1080 px wide flipper, inFromRight
		// starts 1080 px to the right and ends at 0, and Y stays at 0.
		Animation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
		slide.setDuration(DURATION);
		return slide;
	}
}
