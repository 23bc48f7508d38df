/*
 * OK-button handler for the rules dialog; cancelling runs any cancel listener on the dialog before
 * it is dismissed.
 */
package com.telriro.tebaklaguindonesia;

import android.content.DialogInterface;

class InstructionsDialogListener implements DialogInterface.OnClickListener {
	final InstructionsClickListener owner;

	InstructionsDialogListener(InstructionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
