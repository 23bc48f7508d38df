/*
 * Shows a fullscreen congratulation screen saying every song lyric was answered, and starts a
 * three-second EndTimer that is handed this activity. When the activity is destroyed, the timer is
 * stopped and the saved game is erased.
 */
package com.telriro.tebaklaguindonesia;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class EndActivity extends Activity {
	
	TextView headText;
	TextView bodyText;
	/**
	 * Created in onCreate and cancelled in onDestroy, so startTimer must run before the activity
	 * can be destroyed.
	 */
	EndTimer timer;
	
	// Counts down 3 seconds, ticking every second
	private void startTimer() {
		timer = new EndTimer(this, 3000L, 1000);
		timer.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = getWindow().getDecorView();
		view.setBackgroundResource(R.drawable.background_in_menu);
		String[] sounds = {"click"};
		// Loads the click sound up front so it is ready for later playback.
		GameUtils.loadSounds(this, sounds);
		
		headText = (TextView) findViewById(R.id.end_head);
		headText.setText("SELAMAT!");
		headText.setTypeface(Typeface.createFromAsset(EndActivity.this.getAssets(), "fonts/normalfont.ttf"));
		
		bodyText = (TextView) findViewById(R.id.end_text);
		bodyText.setTypeface(Typeface.createFromAsset(EndActivity.this.getAssets(), "fonts/normalfont.ttf"));
		bodyText.setText("Anda Menjawab Semua Lirik Lagu!");
		
		startTimer();
	}
	
	/**
	 * Leaving before the countdown ends opens no score screen, but the finished game is still
	 * cleared, as the timer would have done.
	 */
	@Override
	public void onDestroy() {
		timer.cancel();
		// commit writes synchronously, so the saved game is erased before the activity is torn
		// down.
		getSharedPreferences("SAVE_GAME", MODE_PRIVATE).edit().clear().commit();
		super.onDestroy();
	}
	
}
