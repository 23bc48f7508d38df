/*
 * Score-screen button handler that returns to the menu: it plays a click, wipes the saved game so
 * no continue option appears, swaps the score screen for the menu, then shows the interstitial if
 * it has loaded.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class ExitToMenuClickListener implements View.OnClickListener {
	final Score activity;
	
	ExitToMenuClickListener(Score activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		activity.getSharedPreferences("SAVE_GAME", Context.MODE_PRIVATE).edit().clear().commit();
		activity.finish();
		Intent intent = new Intent(activity, MenuActivity.class);
		activity.startActivity(intent);
		activity.adManager.showAd();
	}
}
