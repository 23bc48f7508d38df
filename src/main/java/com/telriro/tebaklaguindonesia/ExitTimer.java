/*
 * Delayed close for the menu: when the countdown started by the exit dialog ends, it finishes the
 * menu activity reached through the owning listener; ticks are ignored.
 */
package com.telriro.tebaklaguindonesia;

import android.os.CountDownTimer;

class ExitTimer extends CountDownTimer {
	final ExitDialogListener owner;
	
	ExitTimer(ExitDialogListener owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
