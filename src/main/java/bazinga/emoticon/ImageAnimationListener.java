/*
 * Chains two animations on one image. When the first animation ends, the image is switched to
 * resId and the stored second animation starts, so the picture changes between the two animations.
 */
package bazinga.emoticon;

import android.view.animation.Animation;
import android.widget.ImageView;

class ImageAnimationListener
    implements Animation.AnimationListener
{

    final MainActivity activity;
    final Animation animation;
    final ImageView imageView;
    final int resId;

    ImageAnimationListener(MainActivity activity, ImageView imageView, int resId, Animation animation)
    {
        super();
        this.activity = activity;
        this.imageView = imageView;
        this.resId = resId;
        this.animation = animation;
    }

    /**
     * The ended animation passed in is not used; only the stored one is started.
     */
    public void onAnimationEnd(Animation animation1)
    {
        imageView.setImageResource(resId);
        imageView.startAnimation(animation);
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
