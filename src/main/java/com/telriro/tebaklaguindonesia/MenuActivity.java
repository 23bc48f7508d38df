/*
 * Main menu screen: it builds six styled buttons, wires each to its own listener class, and
 * exposes the preferences, editors and exit flags those listeners read and write. Back opens an
 * exit confirmation whose Ya answer disables the buttons, sets exiting and finishes the activity
 * after a delay.
 */
package com.telriro.tebaklaguindonesia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

public class MenuActivity extends AppCompatActivity {
	/**
	 * exiting blocks key handling while the delayed close runs; backPressed is set on the first
	 * back press.
	 */
	Boolean exiting, backPressed;
	
	/**
	 * SAVE_GAME holds the saved-game flags, including continue and gameSaved; SAVE_SCORE holds the
	 * high score under HScore.
	 */
	SharedPreferences savePrefs, scorePrefs;
	/**
	 * Created once in onCreate and reused by the listeners, which call commit on them.
	 */
	SharedPreferences.Editor saveEditor, scoreEditor;
	
	private TextView gameNameView;
	private Button newGameButton, continueButton, highScoreButton, instructionsButton, resetButton, rateButton;
	
	/**
	 * Computed from system display metrics when the object is built, before onCreate runs.
	 */
	final int screenHeight = GameUtils.getScreenSize().y;
	final int halfScreenWidth = GameUtils.getScreenSize().x/2;
	
	/**
	 * One instance serves both buttons of every exit dialog and tells them apart by the which
	 * code.
	 */
	DialogInterface.OnClickListener exitDialogListener = new ExitDialogListener(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_in_menu);
		
		// Replaces the shared sound pool with one holding only click, the sound every menu
		// listener plays.
		GameUtils.loadSounds(this, new String[]{"click"});
		
		// Both are Boolean objects and must be set here, since onKeyDown unboxes exiting and a
		// null would throw.
		exiting = backPressed = false;
		
		gameNameView = (TextView) findViewById(R.id.game_name);
		gameNameView.setBackgroundResource(R.drawable.menu);
		gameNameView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/headfont.ttf"));
		
		savePrefs = getSharedPreferences("SAVE_GAME", MODE_PRIVATE);
		saveEditor = savePrefs.edit();
		scorePrefs = getSharedPreferences("SAVE_SCORE", MODE_PRIVATE);
		scoreEditor = scorePrefs.edit();
		
		continueButton = (Button) findViewById(R.id.continue_button);
		continueButton.setBackgroundResource(R.drawable.menu_button);
		continueButton.setText("Lanjutkan");
		continueButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf"));
		// the continue button is only shown when a saved game exists
		if (savePrefs.contains("gameSaved")) {
			if (savePrefs.getBoolean("gameSaved", false)) {
				continueButton.setVisibility(View.VISIBLE);
			} else {
				continueButton.setVisibility(View.GONE);
			}
		} else {
			continueButton.setVisibility(View.GONE);
		}
		continueButton.setOnClickListener(new ContinueClickListener(this));

		newGameButton = (Button) findViewById(R.id.play_button);
		newGameButton.setBackgroundResource(R.drawable.menu_button);
		newGameButton.setText("Permainan Baru");
		newGameButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf"));
		newGameButton.setOnClickListener(new NewGameClickListener(this));
		
		// The high-score button is found through the exit_button id of the menu layout.
		highScoreButton = (Button) findViewById(R.id.exit_button);
		highScoreButton.setBackgroundResource(R.drawable.menu_button);
		highScoreButton.setText("Poin Tertinggi");
		highScoreButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf"));
		highScoreButton.setOnClickListener(new HighScoreClickListener (this));
		
		rateButton = (Button) findViewById(R.id.rate_button);
		rateButton.setBackgroundResource(R.drawable.menu_button);
		rateButton.setText("Rate Aplikasi");
		rateButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf"));
		rateButton.setOnClickListener(new RateClickListener (this));
		
		instructionsButton = (Button) findViewById(R.id.petunjuk_button);
		instructionsButton.setBackgroundResource(R.drawable.menu_button);
		instructionsButton.setText("Petunjuk");
		instructionsButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf"));
		instructionsButton.setOnClickListener(new InstructionsClickListener(this));
		
		resetButton = (Button) findViewById(R.id.reset_button);
		resetButton.setBackgroundResource(R.drawable.menu_button);
		resetButton.setText("Hapus Data Skor");
		resetButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf"));
		resetButton.setOnClickListener(new ResetClickListener(this));
	}
	
	/**
	 * Called from ExitDialogListener so no menu action can start while the close timer runs.
	 */
	final void disableButtons() {
		continueButton.setEnabled(false);
		newGameButton.setEnabled(false);
		instructionsButton.setEnabled(false);
		rateButton.setEnabled(false);
		highScoreButton.setEnabled(false);
		resetButton.setEnabled(false);
	}
	
    /**
     * Returns this activity, which the listeners use as the context for their dialog builders.
     */
    final MenuActivity getActivity(){
        return this;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// keys are ignored once the app is closing
    	if (exiting)
    		return false;
        switch(keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	if (!backPressed) {
            	backPressed = true;
            }
            // A new dialog is built on every back press; Ya and Tidak both go to
            // exitDialogListener, which acts only on Ya.
            new AlertDialog.Builder(MenuActivity.this)
            .setMessage("Apakah Anda ingin keluar dari aplikasi?")
            .setPositiveButton("Ya", exitDialogListener)
            .setNegativeButton("Tidak", exitDialogListener)
            .show();
            // Returning true consumes back, so the default handling does not close the activity.
            return true;
        }
        // Other keys are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
