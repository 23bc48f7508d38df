/*
 * Click handler for the menu's rate button: it plays the click sound, then starts a VIEW intent
 * for a market: link built from the app's own package name, so a store app shows its page.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store.
 */
class RateClickListener implements View.OnClickListener {
	final MenuActivity activity;
	
	RateClickListener(MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameUtils.playSound(activity.getApplicationContext(),"click");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
