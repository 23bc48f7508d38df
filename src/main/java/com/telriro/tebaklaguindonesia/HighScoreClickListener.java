/*
 * Menu button handler that plays a click and shows a cancelable dialog with the stored high score
 * and a single OK button.
 */
package com.telriro.tebaklaguindonesia;

import android.app.AlertDialog;
import android.view.View;

class HighScoreClickListener implements View.OnClickListener {
	final MenuActivity activity;
	
	HighScoreClickListener (MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
		builder.setTitle("Point Tertinggi");
		// Read at click time, so a reset just done from the menu shows as 0 at once; a missing
		// HScore also shows 0.
		builder.setMessage("Point Tertinggi Anda: "+activity.scorePrefs.getInt("HScore", 0));
		builder.setCancelable(true);
		builder.setNeutralButton(android.R.string.ok, new HighScoreDialogListener(this));
		builder.create().show();
	}
}
