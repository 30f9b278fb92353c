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

	// Binary search between f1 and f2 for a text size whose measured width matches f
	private float binarySearchTextSize(Resources resources, String s, float f, float f1, float f2)
	{
		float f3 = (f1 + f2) / 2F;
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, f3, resources.getDisplayMetrics()));
		float f4 = paint.measureText(s);
		// Stops once the range is narrower than precision and returns the lower bound, which only
		// ever moves to sizes that fit. With a 40 px maximum and 0.5 precision, the range runs 40,
		// 20, 10, 5, 2.5, 1.25, 0.625, 0.3125, so there are eight calls.
		if (f2 - f1 < precision)
			return f1;
		if (f4 > f)
			return binarySearchTextSize(resources, s, f, f1, f3);
		if (f4 < f)
		{
			return binarySearchTextSize(resources, s, f, f3, f2);
		} else
		{
			return f3;
		}
	}

	private void fitText(String s, int i)
	{
		// Before layout the width can be 0 (getWidth() in onTextChanged), so nothing is fitted
		// then.
		if (i <= 0)
			return;
		Context context = getContext();
		Resources resources = Resources.getSystem();
		int j = i - getPaddingLeft() - getPaddingRight();
		float f = maxTextSize;
		float f1 = maxTextSize;
		if (context != null)
			resources = context.getResources();
		paint.set(getPaint());
		paint.setTextSize(f);
		// Shrinks only when the full size overflows the padded width. Otherwise the text is reset
		// to maxTextSize.
		if (paint.measureText(s) > (float) j)
		{
			f = binarySearchTextSize(resources, s, j, 0.0F, f1);
			// minTextSize wins over fitting, so very long text can still overflow.
			if (f < minTextSize)
				f = minTextSize;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
	}

	private void init()
	{
		minTextSize = 8F;
		// Taken once, in pixels, from the size at construction. Later setTextSize calls in fitText
		// do not change it.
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

	protected void onMeasure(int i, int j)
	{
		super.onMeasure(i, j);
		fitText(getText().toString(), View.MeasureSpec.getSize(i));
	}

	protected void onSizeChanged(int i, int j, int k, int l)
	{
		super.onSizeChanged(i, j, k, l);
		// Refits only when the width changes. A height-only change keeps the current size.
		if (i != k)
			fitText(getText().toString(), i);
	}

	protected void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		super.onTextChanged(charsequence, i, j, k);
		fitText(charsequence.toString(), getWidth());
	}

	public void setMaxTextSize(int i)
	{
		maxTextSize = i;
	}

	public void setMinTextSize(int i)
	{
		minTextSize = i;
	}

	public void setPrecision(float f)
	{
		precision = f;
	}
}
