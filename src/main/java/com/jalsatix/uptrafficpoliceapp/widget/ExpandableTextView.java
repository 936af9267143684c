package com.jalsatix.uptrafficpoliceapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows its first lines ending in "..." and all its text once tapped; a second tap
 * folds it again. A new text starts folded, so a recycled list row does not keep the last row's
 * state.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
	static final int COLLAPSED_LINES = 3;
	boolean expanded;

	public ExpandableTextView(Context context) {
		super(context);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// init runs after super has read the XML attributes, so it overrides any maxLines or
		// ellipsize set there.
		setMaxLines(COLLAPSED_LINES);
		setEllipsize(TextUtils.TruncateAt.END);
		// A tap anywhere toggles. This replaces an earlier click listener, and a later one
		// replaces it.
		setOnClickListener(this);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// The TextView constructor calls setText before init runs. expanded is still false then,
		// so nothing is reset.
		if (expanded) {
			expanded = false;
			setMaxLines(COLLAPSED_LINES);
		}
		super.setText(text, type);
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
	}
}
