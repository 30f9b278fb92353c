/*
 * Shrinks a TextView's font so that its text fits the available width. After a measure pass, a
 * width change or a text change, fitText measures the text at maxTextSize. If the text is too
 * wide, a binary search finds a smaller size, which is then clamped below at minTextSize and
 * applied in pixels.
 */
package bazinga.uninstaller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class AutoFitTextView extends TextView
{

	private float maxTextSize;
	private float minTextSize;
	private Paint paint;
	private float precision;

	public AutoFitTextView(Context context)
	{
		super(context);
		init();
	}

	public AutoFitTextView(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		init();
	}

	// Binary search between low and high for a text size whose measured width matches targetWidth
	private float binarySearchTextSize(Resources resources, String text, float targetWidth, float low, float high)
	{
		// Example: low 0 and high 40 give mid 20; if the text is still too wide at 20px, the
		// search continues on 0 to 20, then tries mid 10, and so on.
		float mid = (low + high) / 2F;
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, resources.getDisplayMetrics()));
		float width = paint.measureText(text);
		// When the range is narrower than precision, low is returned; it is 0 or a size already
		// measured narrower than the target.
		if (high - low < precision)
			return low;
		if (width > targetWidth)
			return binarySearchTextSize(resources, text, targetWidth, low, mid);
		if (width < targetWidth)
		{
			return binarySearchTextSize(resources, text, targetWidth, mid, high);
		} else
		{
			return mid;
		}
	}

	private void fitText(String text, int width)
	{
		// A width of zero or less, as before layout, leaves the size unchanged.
		if (width <= 0)
			return;
		Context context = getContext();
		Resources resources = Resources.getSystem();
		// For example, a width of 300 with padding of 10 on each side leaves 280 for the text.
		int availableWidth = width - getPaddingLeft() - getPaddingRight();
		float size = maxTextSize;
		if (context != null)
			resources = context.getResources();
		// Copies the view's paint so typeface and style match the real text; only the size is
		// changed afterwards.
		paint.set(getPaint());
		paint.setTextSize(size);
		if (paint.measureText(text) > availableWidth)
		{
			size = binarySearchTextSize(resources, text, availableWidth, 0.0F, maxTextSize);
			if (size < minTextSize)
				size = minTextSize;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	private void init()
	{
		minTextSize = 8F;
		// Captured once here; fitText's later setTextSize calls do not change it, so text can grow
		// back when it fits again.
		maxTextSize = getTextSize();
		precision = 0.5F;
		paint = new Paint();
	}

	public float getMaxTextSize()
	{
		return maxTextSize;
	}

	public float getMinTextSize()
	{
		return minTextSize;
	}

	public float getPrecision()
	{
		return precision;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		fitText(getText().toString(), View.MeasureSpec.getSize(widthMeasureSpec));
	}

	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (width != oldWidth)
			fitText(getText().toString(), width);
	}

	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		fitText(text.toString(), getWidth());
	}

	public void setMaxTextSize(int size)
	{
		maxTextSize = size;
	}

	public void setMinTextSize(int size)
	{
		minTextSize = size;
	}

	public void setPrecision(float precision)
	{
		this.precision = precision;
	}
}
