/*
 * Chains two animations on one text view. When the first animation ends, the text is replaced with
 * the string resource resId and the stored second animation starts, so the wording changes between
 * the two animations.
 */
package bazinga.emoticon;

import android.view.animation.Animation;
import android.widget.TextView;

class TextAnimationListener
    implements Animation.AnimationListener
{

    final MainActivity activity;
    final Animation animation;
    final int resId;
    final TextView textView;

    TextAnimationListener(MainActivity activity, TextView textView, int resId, Animation animation)
    {
        super();
        this.activity = activity;
        this.textView = textView;
        this.resId = resId;
        this.animation = animation;
    }

    /**
     * The ended animation passed in is not used; only the stored one is started.
     */
    public void onAnimationEnd(Animation animation1)
    {
        textView.setText(resId);
        textView.startAnimation(animation);
    }

    /**
     * Repeat and start events need no action, so both are left empty.
     */
    public void onAnimationRepeat(Animation animation1)
    {
    }

    public void onAnimationStart(Animation animation1)
    {
    }
}
