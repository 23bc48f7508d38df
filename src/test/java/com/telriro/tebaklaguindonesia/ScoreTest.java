/*
 * Robolectric tests of the screens after a game: the end screen after the last right answer, and
 * the Score screen with its two buttons and back key. Games come from AppTest.savedGame, and Score
 * can also be started directly after scoreScreen marks a game as saved, so the tests can check
 * that leaving Score clears it. InterstitialAd on the test classpath logs each show() under its
 * tag, so log counts tell how many interstitials were shown.
 */
package com.telriro.tebaklaguindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class ScoreTest extends AppTest {

    @Test
    public void lastRightAnswerOpensEndThenScore() throws Exception {
        // savedGame(-1, ...) shows the last picture, so one right answer finishes all of them: 40
        // points plus 10 give tmpScore 50.
        ActivityController<GameActivity> game = savedGame(-1, 40, 3, 20);
        for (char letter : GameTest.answer(game.get()).toCharArray()) {
            GameTest.type(game.get(), letter);
        }
        assertEquals(50, prefs("SAVE_SCORE").getInt("tmpScore", -1));
        ActivityController<Activity> end = follow(game);
        assertEquals("SELAMAT!", text(end.get(), R.id.end_head));
        assertEquals("Anda Menjawab Semua Lirik Lagu!", text(end.get(), R.id.end_text));
        // The end screen keeps gameSaved at first, and only after about 3 s removes the key and
        // opens Score.
        assertTrue(prefs("SAVE_GAME").getBoolean("gameSaved", false));
        idle(3100);
        assertFalse(prefs("SAVE_GAME").contains("gameSaved"));
        assertTrue(follow(end).get() instanceof Score);
    }

    @Test
    public void scoreShowsLastAndBestScore() throws Exception {
        prefs("SAVE_SCORE").edit().putInt("HScore", 50).commit();
        ActivityController<GameActivity> game = savedGame(0, 30, 0, 20);
        GameTest.typeWrong(game.get());
        Activity score = follow(game).get();
        assertEquals("Skor : 30", text(score, R.id.score_id));
        assertEquals("Skor Tertinggi : 50", text(score, R.id.hscore_id));
    }

    static ActivityController<Activity> scoreScreen() throws Exception {
        // Marks both a saved game and continue, so each way of leaving can be seen to clear them.
        prefs("SAVE_GAME").edit().putBoolean("gameSaved", true).putBoolean("continue", true).commit();
        return start(new Intent(context(), Score.class));
    }

    static void assertMenuWithoutSavedGame(ActivityController<Activity> score) throws Exception {
        assertFalse(prefs("SAVE_GAME").contains("gameSaved"));
        assertEquals(View.GONE, follow(score).get().findViewById(R.id.continue_button).getVisibility());
    }

    @Test
    public void scoreButtonsAndBackLeaveWithInterstitial() throws Exception {
        ActivityController<Activity> score = scoreScreen();
        score.get().findViewById(R.id.play_again_button).performClick();
        assertFalse(prefs("SAVE_GAME").getBoolean("continue", true));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals("Poin: 0", text(follow(score).get(), R.id.money_text));

        score = scoreScreen();
        score.get().findViewById(R.id.exit_to_menu_button).performClick();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertMenuWithoutSavedGame(score);

        score = scoreScreen();
        pressBack(score.get());
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertMenuWithoutSavedGame(score);
    }
}
