/*
 * Menu button handler that plays a click and opens a cancelable rules dialog with a single OK
 * button.
 */
package com.telriro.tebaklaguindonesia;

import android.app.AlertDialog;
import android.view.View;

class InstructionsClickListener implements View.OnClickListener {
	final MenuActivity activity;
	
	InstructionsClickListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
		builder.setTitle("Petunjuk");
		// Rules text in Indonesian: three mistakes allowed, ten points per correct answer, and one
		// chance (K) traded for ten hints (B), matching ChanceExchangeListener.
		builder.setMessage("Dengarkan lagu hingga berhenti, lalu isi jawaban dengan lanjutan lirik dari lagu tersebut. Anda hanya boleh melakukan kesalahan sebanyak 3 kali. Setiap jawaban yang benar akan mendapatkan 10 poin. Nilai B adalah bantuan dan K adalah kesempatan bermain. Jika bantuan (B) habis anda dapat menukar 1 kesempatan (K) untuk 10 bantuan. Jika salah menebak, nilai kesempatan berkurang 1. Point yang dikumpulkan akan menjadi skor akhir. Selamat Bermain...");
		builder.setCancelable(true);
		builder.setNeutralButton(android.R.string.ok, new InstructionsDialogListener(this));
		builder.create().show();
	}
}
