/*
 * OK-button handler for the high-score dialog; cancelling runs any cancel listener on the dialog
 * before it is dismissed.
 */
package com.telriro.tebaklaguindonesia;

import android.content.DialogInterface;

class HighScoreDialogListener implements DialogInterface.OnClickListener {
	final HighScoreClickListener owner;

	HighScoreDialogListener(HighScoreClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
