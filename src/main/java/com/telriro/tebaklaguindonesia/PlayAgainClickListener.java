/*
 * Score-screen button handler that starts a new game: it sets the continue flag to false, opens
 * the game screen in place of the score screen, then shows the interstitial if it has loaded.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Intent;
import android.view.View;

class PlayAgainClickListener implements View.OnClickListener {
	final Score activity;
	
	PlayAgainClickListener(Score activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		activity.saveEditor.putBoolean("continue", false);
		activity.saveEditor.commit();
		activity.finish();
		Intent intent = new Intent(activity, GameActivity.class);
		activity.startActivity(intent);
		activity.adManager.showAd();
	}
}
