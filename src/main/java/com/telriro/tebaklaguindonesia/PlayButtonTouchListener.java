/*
 * Touch handler for the play button: on press it stops any playing track and starts the current
 * song again, built from asset[currentImage] passed through removeEx.
 */
package com.telriro.tebaklaguindonesia;

import android.view.MotionEvent;
import android.view.View;

class PlayButtonTouchListener implements View.OnTouchListener {
	final GameActivity activity;
	
	PlayButtonTouchListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.player.isPlaying()) {
				activity.player.stop();
			}
			// Playback errors are printed and not rethrown, so the dimming and the return still
			// happen.
			try {
				activity.MusikStart(activity.removeEx(activity.asset[activity.currentImage]));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			// Dims checkBtn while pressed and restores it on release.
			activity.checkBtn.getBackground().setAlpha(128);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.checkBtn.getBackground().setAlpha(255);
		}
		return false;
	}
}
