package com.jalsatix.uptrafficpoliceapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView whose header (list position 0) scrolls away at half the speed of the rows, so the
 * rows slide over it.
 */
public class ParallaxListView extends ListView implements AbsListView.OnScrollListener {
	View parallaxedView;

	public ParallaxListView(Context context) {
		super(context);
		// The list is its own scroll listener. A later setOnScrollListener replaces it, and the
		// header stops moving.
		setOnScrollListener(this);
	}

	public ParallaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public ParallaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOnScrollListener(this);
	}

	/**
	 * Adds the view as the list's header; call it before setAdapter.
	 */
	public void addParallaxedHeaderView(View view) {
		// It must be the first header, because onScroll takes child 0 to be this view.
		addHeaderView(view);
		parallaxedView = view;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This runs only while the header row is first visible; once it is off screen, its last
		// shift stays. After a 100 px scroll the top is -100 and the header moves down by 50.
		if (parallaxedView != null && firstVisibleItem == 0 && getChildCount() > 0) {
			// The header's top goes negative as the list scrolls; moving it back down by half
			// makes it move at half speed.
			parallaxedView.setTranslationY(-getChildAt(0).getTop() / 2f);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
