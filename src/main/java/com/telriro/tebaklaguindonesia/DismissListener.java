/*
 * Dialog button handler for the game activity that only closes the dialog and leaves game state
 * untouched.
 */
package com.telriro.tebaklaguindonesia;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	DismissListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
