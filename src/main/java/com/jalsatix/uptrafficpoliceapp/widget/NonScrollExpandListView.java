package com.jalsatix.uptrafficpoliceapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that is as tall as all its groups and expanded children, for use inside a
 * ScrollView: it never scrolls itself.
 */
public class NonScrollExpandListView extends ExpandableListView {

	public NonScrollExpandListView(Context context) {
		super(context);
	}

	public NonScrollExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonScrollExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size makes the list measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The width passes through unchanged. Shifting by 2 keeps the size within the bits a
		// MeasureSpec holds, leaving the top two bits for the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
