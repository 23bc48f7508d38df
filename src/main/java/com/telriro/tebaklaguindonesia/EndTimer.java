/*
 * One-shot timer for the end screen that ignores ticks and, when time runs out, plays a click and
 * moves to the score screen.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

class EndTimer extends CountDownTimer {
	final EndActivity activity;
	
	EndTimer(EndActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		GameUtils.playSound(activity.getApplicationContext(), "click");
		// Clearing SAVE_GAME removes gameSaved, so the menu hides its continue button afterwards.
		activity.getSharedPreferences("SAVE_GAME", Context.MODE_PRIVATE).edit().clear().commit();
		Intent intent = new Intent(activity, Score.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
