package com.jalsatix.uptrafficpoliceapp.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shows and hides the left panel of the traffic information screen (the list of alerts, advisories and
 * regulations): it slides out to the left when the map panel opens and back in.
 */
public class LeftAnimationController {

	View view;
	Animation animShow, animHide;

	/**
	 * Call before show or hide; both use the view and animations set here.
	 */
	public void initAnimations(Context context, View view) {
		this.view = view;
		long duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
		// Starts one full width to the left (-1f of its own width) and ends in place. Only x
		// moves.
		animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animShow.setDuration(duration);
		// Ends one full width to the left, out of the panel's place.
		animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animHide.setDuration(duration);
	}

	public void show(boolean animate) {
		view.setVisibility(View.VISIBLE);
		if (animate)
			view.startAnimation(animShow);
	}

	// The view is gone at once, so isShown() answers false right away; the running animation still draws it
	// sliding out.
	public void hide(boolean animate) {
		if (animate)
			view.startAnimation(animHide);
		view.setVisibility(View.GONE);
	}
}
