/*
 * Robolectric tests of the launcher menu, each starting it through AppTest.launch and checking
 * what its buttons and the back key do. SAVE_GAME and SAVE_SCORE preferences are written before
 * launch to set up a case and read afterwards to check it, and dialogs are answered with their
 * positive or negative button. BUTTONS lists every menu button, so the exit test can check that
 * all of them are disabled while the app closes.
 */
package com.telriro.tebaklaguindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MenuTest extends AppTest {
    static final int[] BUTTONS = {R.id.continue_button, R.id.play_button, R.id.exit_button,
            R.id.petunjuk_button, R.id.reset_button, R.id.rate_button};

    @Test
    public void launcherOpensMenuWithTitleAndButtons() throws Exception {
        Activity menu = launch().get();
        assertTrue(menu instanceof MenuActivity);
        // Collects the visible children of the title's layout in order; each child must be a
        // TextView, which Buttons are too.
        LinearLayout screen = (LinearLayout) menu.findViewById(R.id.game_name).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.append('[').append(((android.widget.TextView) screen.getChildAt(i)).getText()).append("] ");
            }
        }
        System.out.println("Menu shows: " + shown);
        // continue_button is GONE when no game is saved, so it is absent; exit_button is the one
        // labelled Poin Tertinggi, as highScoreShowsBestScore checks.
        assertEquals("[Tebak Lagu Indonesia] [Permainan Baru] [Poin Tertinggi] [Petunjuk] [Hapus Data Skor] "
                + "[Rate Aplikasi] ", shown.toString());
        assertEquals(View.GONE, menu.findViewById(R.id.continue_button).getVisibility());
    }

    @Test
    public void continueShowsOnlyForSavedGame() throws Exception {
        prefs("SAVE_GAME").edit().putBoolean("gameSaved", false).commit();
        assertEquals(View.GONE, launch().get().findViewById(R.id.continue_button).getVisibility());
        prefs("SAVE_GAME").edit().putBoolean("gameSaved", true).commit();
        Button button = launch().get().findViewById(R.id.continue_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Lanjutkan", button.getText().toString());
    }

    @Test
    public void newGameStartsFreshGame() throws Exception {
        prefs("SAVE_GAME").edit().putBoolean("continue", true).putInt("money", 50).commit();
        ActivityController<Activity> menu = launch();
        menu.get().findViewById(R.id.play_button).performClick();
        assertFalse(prefs("SAVE_GAME").getBoolean("continue", true));
        GameActivity game = (GameActivity) follow(menu).get();
        assertEquals("Poin: 0", text(game, R.id.money_text));
        assertEquals("K: 3 | B: 20", text(game, R.id.guess_text));
    }

    @Test
    public void continueResumesSavedGame() throws Exception {
        GameActivity game = savedGame(1, 20, 2, 15).get();
        String[] pictures = game.getAssets().list("pictures");
        assertTrue(prefs("SAVE_GAME").getBoolean("continue", false));
        assertEquals(pictures[1], game.asset[game.currentImage]);
        assertEquals("Poin: 20", text(game, R.id.money_text));
        assertEquals("K: 2 | B: 15", text(game, R.id.guess_text));
    }

    @Test
    public void highScoreShowsBestScore() throws Exception {
        prefs("SAVE_SCORE").edit().putInt("HScore", 40).commit();
        launch().get().findViewById(R.id.exit_button).performClick();
        assertEquals("Point Tertinggi Anda: 40", dialogMessage());
    }

    @Test
    public void instructionsShowRules() throws Exception {
        launch().get().findViewById(R.id.petunjuk_button).performClick();
        assertEquals("Petunjuk", shadowOf(dialog()).getTitle());
        assertTrue(dialogMessage().toString().contains("kesalahan sebanyak 3 kali"));
    }

    @Test
    public void resetAsksThenClearsOnlyOnYes() throws Exception {
        prefs("SAVE_SCORE").edit().putInt("HScore", 50).commit();
        Activity menu = launch().get();
        menu.findViewById(R.id.reset_button).performClick();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(50, prefs("SAVE_SCORE").getInt("HScore", -1));
        menu.findViewById(R.id.reset_button).performClick();
        assertEquals("Anda yakin akan menghapus skor tertinggi?", dialogMessage());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs("SAVE_SCORE").getInt("HScore", -1));
    }

    @Test
    public void rateOpensStorePage() throws Exception {
        Activity menu = launch().get();
        menu.findViewById(R.id.rate_button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.telriro.tebaklaguindonesia", intent.getDataString());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        Activity menu = launch().get();
        pressBack(menu);
        assertFalse(menu.isFinishing());
        assertEquals("Apakah Anda ingin keluar dari aplikasi?", dialogMessage());
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        assertTrue(menu.findViewById(R.id.play_button).isEnabled());

        pressBack(menu);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        for (int id : BUTTONS) {
            assertFalse(menu.findViewById(id).isEnabled());
        }
        assertFalse(menu.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
        idle(1900);
        assertFalse(menu.isFinishing());
        idle(200);
        assertTrue(menu.isFinishing());
    }
}
