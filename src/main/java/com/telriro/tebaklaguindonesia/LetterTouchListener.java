/*
 * Touch handler for one letter button: it moves the letter into the answer slot the game activity
 * picks, clears the button and records its origin, then checks the answer once every slot is
 * filled.
 */
package com.telriro.tebaklaguindonesia;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class LetterTouchListener implements View.OnTouchListener {
	final GameActivity activity;
	final Button button;
	final Point point;
	
	LetterTouchListener(GameActivity activity, Button button, Point point) {
		this.activity = activity;
		this.button = button;
		this.point = point;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A letter is taken only while the button shows text and slots remain, e.g. with an answer
		// of length 5 and 5 letters placed, touches are ignored.
		if (((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN)) && (!button.getText().toString().equals("")) && (activity.filledCount < activity.answer.length())) {
			activity.filledCount++;
			System.out.println("letters: "+activity.filledCount);
			int index = activity.findAnswerPosition();
			Button answerButton = activity.inputButton(activity.letterHolder, index);
			answerButton.setText(button.getText());
			activity.clearButton(button);
			// remember where the letter came from so it can be put back
			activity.positions.set(index, point);
			GameUtils.playSound(activity.getApplicationContext(),"click");
			activity.counter++;
			if (activity.filledCount == activity.answer.length()) {
				// Exceptions from the check are printed and not rethrown, so the touch still
				// returns normally.
				try {
					activity.checkAnswer(activity.filledCount);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
