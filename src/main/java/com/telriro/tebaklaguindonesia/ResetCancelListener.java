/*
 * Negative-button handler of the score-reset dialog; it only dismisses, leaving HScore unchanged.
 */
package com.telriro.tebaklaguindonesia;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
	final ResetClickListener owner;

	ResetCancelListener(ResetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
