/*
 * Score screen: it shows the last game's score (tmpScore) and the high score (HScore) from
 * SAVE_SCORE, and offers play-again and menu buttons whose listeners use its preferences, editor
 * and ad manager. An interstitial starts loading when the screen is created and is shown, if
 * loaded, on each of the three ways out: back, play again and menu.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

public class Score extends AppCompatActivity {
	TextView scoreView, highScoreView;
	Button playAgainButton;
	Button menuButton;
	
	SharedPreferences savePrefs, scorePrefs;
	SharedPreferences.Editor saveEditor, scoreEditor;

	/**
	 * Built in onCreate; every exit path calls showAd on it, so it must exist before any button or
	 * back press.
	 */
	AdManager adManager;

	@Override
	public void onBackPressed() {
		// Wiping SAVE_GAME hides the menu's continue button, as ExitToMenuClickListener also does.
		getSharedPreferences("SAVE_GAME", MODE_PRIVATE).edit().clear().commit();
		startActivity(new Intent(this, MenuActivity.class));
		finish();
		adManager.showAd();
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_layout);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
		// Created before the buttons are wired, so their listeners find it already set.
		adManager = new AdManager(this);
		
		savePrefs = getSharedPreferences("SAVE_GAME", MODE_PRIVATE);
		saveEditor = savePrefs.edit();
		scorePrefs = getSharedPreferences("SAVE_SCORE", MODE_PRIVATE);
		scoreEditor = scorePrefs.edit();
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_in_menu);
		GameUtils.loadSounds(this, new String[]{"click"});		
		
		scoreView = (TextView) findViewById(R.id.score_id);
		highScoreView = (TextView) findViewById(R.id.hscore_id);
		// Either value shows 0 when its key is missing.
		scoreView.setText("Skor : "+scorePrefs.getInt("tmpScore", 0));
		highScoreView.setText("Skor Tertinggi : "+scorePrefs.getInt("HScore", 0));
		scoreView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/normalfont.ttf"));
		highScoreView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/normalfont.ttf"));
		
		playAgainButton = (Button) findViewById(R.id.play_again_button);
		playAgainButton.setBackgroundResource(R.drawable.menu_button);
		playAgainButton.setText("Main Lagi");
		playAgainButton.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/normalfont.ttf"));
		playAgainButton.setOnClickListener(new PlayAgainClickListener(this));

        menuButton = (Button) findViewById(R.id.exit_to_menu_button);
        menuButton.setText("Menu");
        menuButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf"));
        menuButton.setBackgroundResource(R.drawable.menu_button);
        menuButton.setOnClickListener(new ExitToMenuClickListener(this));
	}
}
