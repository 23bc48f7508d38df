/*
 * Touch handler for one answer slot: touching a filled slot empties it, returns its letter to the
 * letter button it came from, and lowers the game's filled-letter count.
 */
package com.telriro.tebaklaguindonesia;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class LetterRemoveTouchListener implements View.OnTouchListener {
	final GameActivity activity;
	final Button button;
	final int index;

	LetterRemoveTouchListener(GameActivity activity, Button button, int index) {
		this.activity = activity;
		this.button = button;
		this.index = index;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Empty slots and slots marked in trackingLetters cannot be emptied.
		if (((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN)) && (!button.getText().toString().equals("")) && (activity.trackingLetters.get(index).equals(false))) {
			// put the letter back on the button it was taken from
			Button letterButton = (Button) activity.inputHolder[((Point) activity.positions.get(index)).x].getChildAt(((Point) activity.positions.get(index)).y);
			activity.showLetters(letterButton, button.getText().toString());
			GameUtils.playSound(activity.getApplicationContext(),"click");
			button.setText("");
			// Keeps filledCount equal to the number of filled slots, so LetterTouchListener
			// accepts letters again.
			activity.filledCount--;
		}
		return false;
	}
}
