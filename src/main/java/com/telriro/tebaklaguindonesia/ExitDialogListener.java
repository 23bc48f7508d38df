/*
 * Shared click handler for the Ya and Tidak buttons of the menu's exit dialog; only Ya acts.
 */
package com.telriro.tebaklaguindonesia;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MenuActivity activity;
	
	ExitDialogListener(MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		case DialogInterface.BUTTON_POSITIVE:
			// lock the menu and close it after a short delay
			activity.disableButtons();
			// Set before the timer starts so onKeyDown ignores every key, back included, during
			// the delay.
			activity.exiting = true;
			new ExitTimer(this, 2000, 1000).start();
			break;
		}
	}
}
