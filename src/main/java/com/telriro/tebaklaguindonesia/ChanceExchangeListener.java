/*
 * Dialog button handler that trades one play chance for ten hints in the game activity.
 */
package com.telriro.tebaklaguindonesia;

import android.content.DialogInterface;

class ChanceExchangeListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	ChanceExchangeListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.playlife--;
		activity.bantuan += 10;
		// Rebuilds the counter label from the new values, e.g. K 3 and B 0 become "K: 2 | B: 10".
		activity.guessCount.setText("K: "+activity.playlife+" | B: "+activity.bantuan);
		dialog.dismiss();
	}
}
