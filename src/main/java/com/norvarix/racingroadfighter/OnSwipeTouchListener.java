package com.norvarix.racingroadfighter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a touch, from where it goes down to where it comes up, into a swipe. The longer axis
 * wins, once it is past SWIPE_DISTANCE px. The swipe methods do nothing here; subclasses
 * override them.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_DISTANCE = 100;

	/** Set by a subclass's swipe; cleared when a new touch goes down. */
	public boolean pressed = false;

	private float downX, downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			pressed = false;
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float diffX = event.getX() - downX;
			float diffY = event.getY() - downY;

			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_DISTANCE) {
					if (diffX > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				}
			} else if (Math.abs(diffY) > SWIPE_DISTANCE) {
				if (diffY > 0) {
					onSwipeBottom();
				} else {
					onSwipeTop();
				}
			}
		}

		return true;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
