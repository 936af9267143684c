/*
 * Draws a centred row of outlined circles, one per item in the attached ViewPager's adapter, and
 * fills the circle at currentPage. setViewPager registers this view as a page listener and reads
 * the pager's current item. After that, onPageSelected updates currentPage and redraws, while the
 * other two scroll callbacks only pass events through. Before setViewPager, or while the pager has
 * no adapter, the count is 0, so the view measures to padding plus 1 and draws nothing.
 */
package com.jalsatix.uptrafficpoliceapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalsatix.uptrafficpoliceapp.R;

/**
 * A row of circles, one per page of a ViewPager, the current page's filled. It listens to the
 * pager itself and passes each page change on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;
	ViewPager.OnPageChangeListener listener;
	int currentPage;
	/**
	 * Radius in pixels: 4dp, e.g. 8px at density 2. The stroke width, spacing and measured size
	 * are all derived from it.
	 */
	final float radius;
	final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		radius = 4 * getResources().getDisplayMetrics().density;
		strokePaint.setStyle(Paint.Style.STROKE);
		// The stroke is a quarter of the radius wide, which is 1dp at any density.
		strokePaint.setStrokeWidth(radius / 4);
		strokePaint.setColor(Color.GRAY);
		fillPaint.setColor(getResources().getColor(R.color.theme_blue));
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		// requestLayout is needed because the width depends on the page count; invalidate redraws
		// the newly filled circle.
		requestLayout();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private int getPageCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width example: 3 pages at radius 8 give 3*16 + 2*8 = 64px for the row, then padding and
		// 1 more pixel are added before rounding up.
		int count = getPageCount();
		// Circles are one radius apart.
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		// resolveSize lets an exact parent size win outright and caps the wanted size at an
		// at-most limit; only an unspecified spec keeps it unchanged.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		float rowWidth = count * 2 * radius + Math.max(0, count - 1) * radius;
		// Starts at the first circle's centre so the row is centred between the paddings. x then
		// steps 3 radii per circle: one diameter plus the one-radius gap.
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			// The fill is drawn before the stroke so the grey outline stays on top of the current
			// page's circle.
			if (i == currentPage) {
				canvas.drawCircle(x, y, radius, fillPaint);
			}
			canvas.drawCircle(x, y, radius, strokePaint);
			x += 3 * radius;
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
