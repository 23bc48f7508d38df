/*
 * Positive-button handler of the reset dialog that sets HScore to 0 through the menu's score
 * editor and commits at once.
 */
package com.telriro.tebaklaguindonesia;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetClickListener owner;

	ResetConfirmListener(ResetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.activity.scoreEditor.putInt("HScore", 0);
		owner.activity.scoreEditor.commit();
	}
}
