/*
 * Touch handler for the hint button: each press asks the game activity to use a hint and dims the
 * button to half alpha, and release restores full alpha.
 */
package com.telriro.tebaklaguindonesia;

import android.view.MotionEvent;
import android.view.View;

class HintTouchListener implements View.OnTouchListener {
	final GameActivity activity;
	
	HintTouchListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.useHint();
			activity.hintBtn.setAlpha(128);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.hintBtn.setAlpha(255);
		}
		return false;
	}
}
