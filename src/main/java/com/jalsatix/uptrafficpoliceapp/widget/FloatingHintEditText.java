package com.jalsatix.uptrafficpoliceapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose hint stays visible as a small label above the text once the field holds text,
 * so a filled field still tells what it is.
 */
public class FloatingHintEditText extends EditText {
	static final float HINT_SCALE = 0.7f;
	private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FloatingHintEditText(Context context) {
		super(context);
		init();
	}

	public FloatingHintEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FloatingHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Runs once, from the constructor. At a 20 px text size it adds 14 px of top padding; a later
	 * setPadding drops that room.
	 */
	private void init() {
		// Room above the text for the label.
		setPadding(getPaddingLeft(), getPaddingTop() + Math.round(getTextSize() * HINT_SCALE),
				getPaddingRight(), getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The label appears only once the field has text. An empty field shows its normal hint
		// instead.
		if (getText().length() > 0 && getHint() != null) {
			// Takes the typeface and flags from the text paint, then shrinks the size.
			hintPaint.set(getPaint());
			hintPaint.setTextSize(getTextSize() * HINT_SCALE);
			hintPaint.setColor(getCurrentHintTextColor());
			// Adding the scroll offsets keeps the label fixed in the view while the text scrolls.
			// The baseline sits one descent above the padded top, so the label ends where the text
			// area begins.
			canvas.drawText(getHint().toString(), getScrollX() + getCompoundPaddingLeft(),
					getScrollY() + getPaddingTop() - hintPaint.descent(), hintPaint);
		}
	}
}
