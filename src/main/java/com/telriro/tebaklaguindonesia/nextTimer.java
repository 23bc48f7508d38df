/*
 * Countdown that acts only when it ends: onFinish calls the game activity's setNextQuestion, so
 * the length passed to the constructor is the wait before the next question.
 */
package com.telriro.tebaklaguindonesia;

import android.os.CountDownTimer;

/**
 * When the countdown after a right answer ends, the game moves on to the next question.
 */
class nextTimer extends CountDownTimer {
	final GameActivity activity;
	
	nextTimer(GameActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.setNextQuestion();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
