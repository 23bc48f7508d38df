/*
 * Menu button handler that plays a click and asks before the high score is erased; Ya goes to
 * ResetConfirmListener and Tidak to ResetCancelListener, both given this listener to reach the
 * menu.
 */
package com.telriro.tebaklaguindonesia;

import android.app.AlertDialog;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final MenuActivity activity;
	
	ResetClickListener(MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
		builder.setTitle("Hapus Data Skor");
		builder.setMessage("Anda yakin akan menghapus skor tertinggi?");
		builder.setPositiveButton("Ya", new ResetConfirmListener(this));
		builder.setNegativeButton("Tidak", new ResetCancelListener(this));
		builder.create().show();
	}
}
