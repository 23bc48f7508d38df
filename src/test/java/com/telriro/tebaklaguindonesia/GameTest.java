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

public class GameTest extends AppTest {

    static ActivityController<GameActivity> newGame() throws Exception {
        ActivityController<Activity> menu = launch();
        menu.get().findViewById(R.id.play_button).performClick();
        return follow(menu);
    }

    /** The answer as the player must type it: the picture's name in capitals, without '_' and extension. */
    static String answer(GameActivity game) {
        String picture = game.asset[game.currentImage];
        return picture.substring(0, picture.indexOf('.')).replace("_", "").toUpperCase();
    }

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
            text.append(slot.getText().length() == 0 ? "." : slot.getText());
        }
        return text.toString();
    }

    /** Touches the first shown letter of the pool that reads letter. */
    static Button type(GameActivity game, char letter) {
        for (Button button : buttons(game.inputHolder)) {
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
                touch(button);
                return button;
            }
        }
        throw new AssertionError("no letter " + letter + " in the pool");
    }

    static void typeWrong(GameActivity game) {
        String answer = answer(game);
        for (Button button : buttons(game.inputHolder)) {
            if (game.mistake == 0 && button.getText().toString().equals(answer.substring(0, 1))) {
                continue;
            }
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
        for (char letter : answer.toCharArray()) {
            int at = pool.indexOf(String.valueOf(letter));
            assertTrue(at >= 0);
            pool.deleteCharAt(at);
        }
    }
}
