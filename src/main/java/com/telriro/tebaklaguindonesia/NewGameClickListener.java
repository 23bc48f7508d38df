/*
 * Menu button handler that starts a fresh game: it plays a click, sets the continue flag in
 * SAVE_GAME to false and commits, then opens the game screen and closes the menu.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Intent;
import android.view.View;

class NewGameClickListener implements View.OnClickListener {
	final MenuActivity activity;
	
	NewGameClickListener(MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		activity.saveEditor.putBoolean("continue", false);
		activity.saveEditor.commit();
		Intent intent = new Intent(activity, GameActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}		
}
