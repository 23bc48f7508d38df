/*
 * Menu button handler that resumes a saved game: it sets the continue flag in SAVE_GAME, commits
 * both editors, then opens the game screen and closes the menu.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Intent;
import android.view.View;

class ContinueClickListener implements View.OnClickListener {
	final MenuActivity activity;
	
	ContinueClickListener(MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		activity.saveEditor.putBoolean("continue", true);
		activity.saveEditor.commit();
		activity.scoreEditor.commit();
		Intent intent = new Intent(activity, GameActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
