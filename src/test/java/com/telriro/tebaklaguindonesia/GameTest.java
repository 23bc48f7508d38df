/*
 * Robolectric tests of the guessing screen: a new game comes from the menu's play button, or a
 * saved one through savedGame, and helpers touch letter buttons as a player would. The expected
 * answer is derived from the picture asset at game.currentImage, so the tests hold for any asset
 * order. Answer slots are the Buttons in game.letterHolder rows and the letter pool is in
 * game.inputHolder rows; type and typeOther choose pool buttons by their text and visibility.
 * Timing tests advance the main looper so the game's countdowns fire.
 */
package com.telriro.tebaklaguindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameTest extends AppTest {

    static ActivityController<GameActivity> newGame() throws Exception {
        ActivityController<Activity> menu = launch();
        menu.get().findViewById(R.id.play_button).performClick();
        return follow(menu);
    }

    /** The answer as the player must type it: the picture's name in capitals, without '_' and extension. */
    static String answer(GameActivity game) {
        // E.g. "ab_cd.png" gives "ABCD"; indexOf takes the first dot, so a name is cut there even
        // if it has more dots.
        String picture = game.asset[game.currentImage];
        return picture.substring(0, picture.indexOf('.')).replace("_", "").toUpperCase();
    }

    /**
     * Rows are flattened in order, so index 0 is the first child of the first row; every child
     * must be a Button or the cast fails.
     */
    static List<Button> buttons(android.widget.LinearLayout[] rows) {
        List<Button> buttons = new ArrayList<>();
        for (android.widget.LinearLayout row : rows) {
            for (int i = 0; i < row.getChildCount(); i++) {
                buttons.add((Button) row.getChildAt(i));
            }
        }
        return buttons;
    }

    static List<Button> slots(GameActivity game) {
        return buttons(game.letterHolder);
    }

    static String slotText(GameActivity game) {
        StringBuilder text = new StringBuilder();
        for (Button slot : slots(game)) {
            // An empty slot is written as '.', so "AB.." means the first two slots are filled, and
            // the string's length equals the slot count.
            text.append(slot.getText().length() == 0 ? "." : slot.getText());
        }
        return text.toString();
    }

    /** Touches the first shown letter of the pool that reads letter. */
    static Button type(GameActivity game, char letter) {
        // Only visible buttons count, since a used letter is hidden rather than removed; the first
        // match in row order is touched.
        for (Button button : buttons(game.inputHolder)) {
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
                touch(button);
                return button;
            }
        }
        throw new AssertionError("no letter " + letter + " in the pool");
    }

    /** Touches the first shown letter of the pool that does not read avoid. */
    static Button typeOther(GameActivity game, char avoid) {
        // Gives a wrong letter for a given slot; it fails only if every visible pool letter equals
        // avoid.
        for (Button button : buttons(game.inputHolder)) {
            if (button.getVisibility() == View.VISIBLE && button.getText().charAt(0) != avoid) {
                touch(button);
                return button;
            }
        }
        throw new AssertionError("only " + avoid + " in the pool");
    }

    /** Fills every slot, the first with a wrong letter. */
    static void typeWrong(GameActivity game) {
        // The first touch puts a letter other than the answer's first into slot 0; touching every
        // pool button in turn then fills the remaining slots, so a full but wrong answer gets
        // checked.
        typeOther(game, answer(game).charAt(0));
        for (Button button : buttons(game.inputHolder)) {
            touch(button);
        }
    }

    @Test
    public void questionShowsPictureSongSlotsAndLetters() throws Exception {
        GameActivity game = newGame().get();
        String answer = answer(game);
        assertTrue(Arrays.asList(game.getAssets().list("pictures")).contains(game.asset[game.currentImage]));
        assertNotNull(((ImageView) game.findViewById(R.id.question_image)).getDrawable());
        assertTrue(game.player.isPlaying());
        assertEquals("K: 3 | B: 20", text(game, R.id.guess_text));
        assertEquals("Poin: 0", text(game, R.id.money_text));

        // Rebuilds the expected slot rows: words split at '_' are packed into one row until adding
        // the next would pass 15 letters, e.g. words of 8, 6 and 4 letters give rows of 14 and 4;
        // a single word longer than 15 still takes one row.
        List<Integer> rows = new ArrayList<>();
        int row = 0;
        for (String word : game.removeEx(game.asset[game.currentImage]).split("_")) {
            if (row > 0 && row + word.length() > 15) {
                rows.add(row);
                row = 0;
            }
            row += word.length();
        }
        rows.add(row);
        // Rows beyond the needed ones must have no slots.
        for (int i = 0; i < game.letterHolder.length; i++) {
            assertEquals(i < rows.size() ? rows.get(i) : 0, game.letterHolder[i].getChildCount());
        }
        for (android.widget.LinearLayout line : game.inputHolder) {
            assertEquals(7, line.getChildCount());
        }
        StringBuilder pool = new StringBuilder();
        for (Button button : buttons(game.inputHolder)) {
            pool.append(button.getText());
        }
        // Each found letter is removed from the pool, so a letter the answer uses twice must
        // appear twice, e.g. answer AAB needs two As.
        for (char letter : answer.toCharArray()) {
            int at = pool.indexOf(String.valueOf(letter));
            assertTrue(at >= 0);
            pool.deleteCharAt(at);
        }
    }

    @Test
    public void letterGoesToNextSlotAndBack() throws Exception {
        GameActivity game = newGame().get();
        String answer = answer(game);
        Button letter = type(game, answer.charAt(0));
        assertEquals(answer.substring(0, 1), slots(game).get(0).getText().toString());
        assertEquals(View.INVISIBLE, letter.getVisibility());
        type(game, answer.charAt(1));
        assertEquals(answer.substring(0, 2), slotText(game).substring(0, 2));

        touch(slots(game).get(0));
        assertEquals("", slots(game).get(0).getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        assertEquals(answer.substring(0, 1), letter.getText().toString());
        type(game, answer.charAt(0));
        assertEquals(answer.substring(0, 2), slotText(game).substring(0, 2));
    }

    @Test
    public void rightAnswerGivesPointsAndNextQuestion() throws Exception {
        GameActivity game = newGame().get();
        String first = game.asset[0];
        MediaPlayer firstSong = game.player;
        for (char letter : answer(game).toCharArray()) {
            type(game, letter);
        }
        assertEquals("Yea Benar...", toastText());
        // The next question waits about 3 s: at 2900 ms the first picture is still shown, and at
        // 3100 ms currentImage is 1, points rose from 0 to 10, the slots are empty and sized for
        // the new answer, and the first player has been released, which leaves it in the END
        // state.
        idle(2900);
        assertEquals(first, game.asset[game.currentImage]);
        idle(200);
        assertEquals(1, game.currentImage);
        assertEquals("Poin: 10", text(game, R.id.money_text));
        assertTrue(slotText(game).matches("\\.+"));
        assertEquals(answer(game).length(), slots(game).size());
        assertTrue(game.player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstSong).getState());
    }

    @Test
    public void wrongAnswerCostsOneChance() throws Exception {
        GameActivity game = newGame().get();
        typeWrong(game);
        assertEquals("Jawaban Salah...", toastText());
        // A full wrong answer lowers chances from 3 to 2 and keeps the same question.
        assertEquals("K: 2 | B: 20", text(game, R.id.guess_text));
        assertEquals(0, game.currentImage);
    }

    @Test
    public void wrongAnswerWithoutChancesEndsGame() throws Exception {
        prefs("SAVE_SCORE").edit().putInt("HScore", 5).commit();
        ActivityController<GameActivity> game = savedGame(0, 30, 0, 20);
        typeWrong(game.get());
        assertEquals(30, prefs("SAVE_SCORE").getInt("tmpScore", -1));
        assertEquals(30, prefs("SAVE_SCORE").getInt("HScore", -1));
        assertTrue(follow(game).get() instanceof Score);
    }

    @Test
    public void lowerScoreKeepsHighScore() throws Exception {
        // With HScore 100 above the 30 points, only tmpScore changes.
        prefs("SAVE_SCORE").edit().putInt("HScore", 100).commit();
        typeWrong(savedGame(0, 30, 0, 20).get());
        assertEquals(30, prefs("SAVE_SCORE").getInt("tmpScore", -1));
        assertEquals(100, prefs("SAVE_SCORE").getInt("HScore", -1));
    }

    @Test
    public void hintPlacesRightLetterForOneHelp() throws Exception {
        GameActivity game = newGame().get();
        String answer = answer(game);
        touch(game.findViewById(R.id.tip_button));
        Button slot = slots(game).get(0);
        assertEquals(answer.substring(0, 1), slot.getText().toString());
        assertEquals(Color.rgb(42, 0, 255), slot.getCurrentTextColor());
        assertEquals("K: 3 | B: 19", text(game, R.id.guess_text));
        touch(slot);
        assertEquals(answer.substring(0, 1), slot.getText().toString());
    }

    @Test
    public void hintSendsWrongLetterBack() throws Exception {
        GameActivity game = newGame().get();
        String answer = answer(game);
        Button wrong = typeOther(game, answer.charAt(0));
        touch(game.findViewById(R.id.tip_button));
        assertEquals(answer.substring(0, 1), slots(game).get(0).getText().toString());
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(1, game.filledCount);
    }

    @Test
    public void hintedLettersStayPutAfterEarlierHint() throws Exception {
        GameActivity game = newGame().get();
        String answer = answer(game);
        type(game, answer.charAt(0));
        type(game, answer.charAt(1));
        touch(game.findViewById(R.id.tip_button));
        touch(slots(game).get(0));
        touch(slots(game).get(1));
        touch(game.findViewById(R.id.tip_button));
        touch(slots(game).get(2));
        // Expected trace: slots 0 and 1 are typed, the first hint fills slot 2 as the first slot
        // without its right letter, the touches empty slots 0 and 1, the second hint fills slot 0,
        // and the touch on hinted slot 2 has no effect.
        assertEquals(answer.charAt(0) + "." + answer.charAt(2), slotText(game).substring(0, 3));
        // Typing then fills free slot 1 and a wrong letter lands in slot 3, which can still be
        // sent back, so hints fix only their own slots.
        type(game, answer.charAt(1));
        Button wrong = typeOther(game, answer.charAt(3));
        touch(slots(game).get(3));
        assertEquals(View.VISIBLE, wrong.getVisibility());
    }

    @Test
    public void hintFillingLastSlotChecksAnswer() throws Exception {
        GameActivity game = newGame().get();
        String answer = answer(game);
        for (char letter : answer.substring(0, answer.length() - 1).toCharArray()) {
            type(game, letter);
        }
        touch(game.findViewById(R.id.tip_button));
        assertEquals("Yea Benar...", toastText());
        idle(3100);
        assertEquals(1, game.currentImage);
    }

    @Test
    public void noHelpLeftOffersChanceForHelps() throws Exception {
        GameActivity game = savedGame(0, 0, 2, 0).get();
        touch(game.findViewById(R.id.tip_button));
        assertEquals("Bantuan Habis!", toastText());
        assertEquals("Tukar 1 nilai kesempatan untuk mendapat bantuan 10", dialogMessage());
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("K: 2 | B: 0", text(game, R.id.guess_text));
        touch(game.findViewById(R.id.tip_button));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("K: 1 | B: 10", text(game, R.id.guess_text));
        assertEquals(1, game.playlife);
        assertEquals(10, game.bantuan);
    }

    @Test
    public void noHelpAndNoChanceOffersNoTrade() throws Exception {
        GameActivity game = savedGame(0, 0, 0, 0).get();
        touch(game.findViewById(R.id.tip_button));
        assertEquals("Bantuan Habis!", toastText());
        assertEquals(null, dialog());
    }

    @Test
    public void playButtonReplaysSong() throws Exception {
        GameActivity game = newGame().get();
        MediaPlayer first = game.player;
        idle(1000);
        assertTrue(first.getCurrentPosition() >= 1000);
        touch(game.findViewById(R.id.check_answer_button));
        assertNotSame(first, game.player);
        assertTrue(game.player.isPlaying());
        assertTrue(game.player.getCurrentPosition() < 1000);
    }

    @Test
    public void backSavesGameAndMenuOffersIt() throws Exception {
        ActivityController<GameActivity> game = newGame();
        touch(game.get().findViewById(R.id.tip_button));
        String picture = game.get().asset[game.get().currentImage];
        pressBack(game.get());
        assertTrue(prefs("SAVE_GAME").getBoolean("gameSaved", false));
        assertEquals(19, prefs("SAVE_GAME").getInt("bantuan", -1));
        assertEquals(3, prefs("SAVE_GAME").getInt("playLife", -1));
        ActivityController<Activity> menu = follow(game);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.get().player).getState());
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.continue_button).getVisibility());
        menu.get().findViewById(R.id.continue_button).performClick();
        GameActivity resumed = (GameActivity) follow(menu).get();
        assertEquals(picture, resumed.asset[resumed.currentImage]);
        assertEquals("K: 3 | B: 19", text(resumed, R.id.guess_text));
    }

    @Test
    public void gameScreenRequestsBanner() throws Exception {
        GameActivity game = newGame().get();
        assertTrue(game.getSupportFragmentManager().getFragments().get(0) instanceof GameActivity.AdFragment);
        assertNotNull(game.findViewById(R.id.adView));
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }
}
