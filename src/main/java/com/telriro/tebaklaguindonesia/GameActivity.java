/*
 * Runs one round of a picture-and-song guessing game. Each question shows a picture from the
 * pictures assets and plays the music asset with the same base name. The player spells that name
 * from 28 letter buttons into answer slots, with one group of slots per word. onCreate calls
 * setperms to bind views and either restore a saved game from the SAVE_GAME preferences or shuffle
 * a new picture list, then loadImage, setLetters, setAnswers and MusikStart build the current
 * question; setNextQuestion repeats that sequence for the next index. Taps go to listener classes
 * that receive this activity, and every method shares the lives, lifelines, points and
 * slot-tracking fields, which are saved to preferences on pause and back.
 */
package com.telriro.tebaklaguindonesia;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GameActivity extends AppCompatActivity {

    String[] asset; // file containing the picture names and shuffled afterwards
    int playlife = 3; // number of lives, 3 by default
    int bantuan = 20; // number of lifelines, 20 by default
    int mulai = 5;
    int uang = 10; // number of money, start at 10
    int currentImage = 0; // index of current image
    int counter = 0;
    AssetFileDescriptor descriptor;
    MediaPlayer player;
    String answer = ""; // the picture's name in upper case, without underscores and extension
    ArrayList positions; // only used for the Help-called, an arraylist of the
    // letter buttons x,y
    SharedPreferences pref1;
    SharedPreferences.Editor edit;
    ImageButton hintBtn; // call for hints, decrease help count
    Button checkBtn; // verify the word

    /**
     * Letter buttons are squares one eighth of the screen width; the hint and check sizes below
     * are one seventh and are used as width and height.
     */
    Point buttonSize = new Point(GameUtils.getScreenSize().x / 8, GameUtils.getScreenSize().x / 8);
    Point hintPosition = new Point(GameUtils.getScreenSize().x / 7, GameUtils.getScreenSize().x / 7);
    Point checkPosition = new Point(GameUtils.getScreenSize().x / 7, GameUtils.getScreenSize().x / 7);

    /**
     * maxWidth is the slot count of the widest answer row and lines the number of words, both set
     * by setAnswers before any slot button is built; addButton divides by them to size slots.
     */
    int maxWidth, lines;

    Toast showSalah, toastBantuan;

    // 0) Holder:
    LinearLayout mainView;

    // 1) Answer Holder:
    LinearLayout[] letterHolder;

    // 2) Letter Holder
    LinearLayout[] inputHolder;

    // 3) Hint and Check Holder
    ImageView questionImage;
    /**
     * Style for answer slot buttons; the 28 letter buttons use the separate Letter fields further
     * down.
     */
    int textColor = Color.BLACK, background = R.drawable.answer_button_background;
    Typeface fontface = Typeface.DEFAULT_BOLD;
    /**
     * One Boolean per 1-based slot index, true for slots filled by a hint, whose letters
     * findHintSpot does not send back to the letter grid.
     */
    ArrayList trackingLetters;
    TextView guessCount; // display the leftover playlife and lifelines
    TextView moneyCount; // display the amount of earned money
    boolean finished = false;
    int filledCount = 0; // number of filled answer slots
    /**
     * Cleared while a correct answer waits for the next question, so useHint does nothing in that
     * time; setNextQuestion sets it again.
     */
    boolean inputEnabled;

    /**
     * when the number of lives goes below 0
     *
     * @param life current life
     * @return false when the game is over, true otherwise
     */
    private boolean gameover(int life) {
        // A life count of exactly 0 still returns true; only the wrong answer that takes it to -1
        // ends the game. The score is saved before the SAVE_GAME preferences are cleared, so the
        // finished game cannot be resumed. useHint relies on the return value to decide whether to
        // offer a lifeline.
        if (life < 0) {
            simpanScore();
            pref1.edit().clear().commit();
            Intent main = new Intent(GameActivity.this, Score.class);
            startActivity(main);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Replaces any previous player, then opens music/<output>.ogg from the assets and plays it
     * once; prepare() runs synchronously, so the call blocks until the file is ready.
     */
    final void MusikStart(String output) {
        try {

            // The previous song's player is released before the next one is made.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            // Packaged assets are read as a descriptor plus start offset and length, because the
            // asset is a region inside a larger file rather than a file of its own.
            descriptor = getAssets().openFd("music/" + output + ".ogg");
            player.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            // Once setDataSource has returned, the descriptor is no longer needed by this method
            // and is closed instead of being kept open in the field.
            descriptor.close();
            player.prepare();
            player.setLooping(false);
            player.start();

        } catch (IOException e) {
            // A missing music asset is only logged; the new player stays unprepared and no sound
            // plays.
            e.printStackTrace();
        }
    }

    // reference to this activity for AlertDialog.Builder and the listeners
    private GameActivity thisActivity() {
        return GameActivity.this;
    }

    SharedPreferences prefHighscore;
    SharedPreferences.Editor simpanHighscore;

    int tempHighscore = 0;
    int loadHighscore = 0;

    /**
     * Stores the current points as tmpScore and raises HScore only when the points beat it: HScore
     * 30 with 40 points writes 40, while 20 points leaves 30. Both branches write the same value,
     * so HScore ends as the larger of the two.
     */
    private void simpanScore() {
        loadHighscore = prefHighscore.getInt("HScore", 0); /**  nilai default*/
        tempHighscore = uang;
        simpanHighscore.putInt("tmpScore", tempHighscore);
        if (loadHighscore <= 0 && tempHighscore > loadHighscore) {
            /** game pertama kali */
            simpanHighscore.putInt("HScore", tempHighscore);

        } else if (loadHighscore < tempHighscore) {
            /** skor melebihi highscore sebelum nya */
            simpanHighscore.putInt("HScore", tempHighscore);
        }

        // commit writes synchronously, before callers leave the activity.
        simpanHighscore.commit();
    }

    // dialog offering to trade a life for more lifelines
    private void lifeline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity());

        builder.setTitle("Bantuan");
        builder.setMessage("Tukar 1 nilai kesempatan untuk mendapat bantuan 10");

        // The dialog's button handlers are the ChanceExchangeListener and DismissListener classes,
        // each given this activity.
        builder.setPositiveButton("Ya", new ChanceExchangeListener(this));

        builder.setNegativeButton("Tidak", new DismissListener(this));

        builder.create().show();
    }

    /**
     * Turns a row and column of the answer slots into a 1-based running index: 1 plus the slot
     * counts of all earlier rows plus the column. With rows of 5 and 4 slots, row 1 column 2 gives
     * 1 + 5 + 2 = 8. The same index keys positions and trackingLetters.
     */
    int answerID(int x, int y) {
        int button = 1;
        for (int i = 0; i <= x; i++) {
            if (i < x) {
                button += letterHolder[i].getChildCount();
            } else {
                button += y;
            }
        }
        return button;

    }

    /**
     * Packs word lengths greedily into rows of at most 15 letters, the same rule setAnswers uses,
     * and returns the largest row total. For [5, 6, 7]: 5 + 6 = 11 fits, 7 would make 18, so 11 is
     * stored and 7 starts a new row; the result is 11. The list must not be empty, since its first
     * element is read unconditionally.
     */
    int max(ArrayList input) {
        ArrayList lines = new ArrayList();
        for (int i = 0; i < input.size(); i++) {
            lines.add(i, 0);
        }
        int entry = (Integer) input.get(0), counter = 0;
        for (int i = 1; i < input.size(); i++) {
            if (((Integer) input.get(i) + entry) <= 15) {
                entry = entry + (Integer) input.get(i);
            } else {
                // add inserts at counter instead of replacing, so the zeros shift right; a zero
                // never beats a real total, so the maximum is unaffected.
                lines.add(counter, entry);
                entry = (Integer) input.get(i);
                counter++;
            }
        }
        // The last row is never stored in lines, which is why the search starts from entry.
        for (int j = 0; j < lines.size(); j++) {
            if ((int) lines.get(j) > entry) {
                entry = (int) lines.get(j);
            }
        }
        return entry;
    }

    /**
     * Maps a 1-based running index onto a button in the first three rows of holder. With rows of 7
     * and 7, child 9 exceeds 7 but not 14, so it returns holder[1] child 9 - 7 - 1 = 1. Any index
     * past the first two rows is looked up in holder[2].
     */
    Button inputButton(LinearLayout[] holder, int child) {
        Button button = null;
        if (child <= holder[0].getChildCount()) {
            button = (Button) holder[0].getChildAt(child - 1);
        } else if (child <= holder[0].getChildCount()
                + holder[1].getChildCount()) {
            button = (Button) holder[1].getChildAt(child
                    - holder[0].getChildCount() - 1);
        } else {
            button = (Button) holder[2].getChildAt(child
                    - holder[0].getChildCount()
                    - holder[1].getChildCount() - 1);
        }
        return button;
    }

    /**
     * The parameter shadows the field of the same name. Only a full set of slots is judged: a
     * correct answer stops the music and either ends the game on the last picture or starts
     * nextTimer with 3000 and 1000 ms. A wrong full answer costs one life, while checking with
     * empty slots only shows the wrong-answer toast.
     */
    void checkAnswer(int filledCount) {
        if (filledCount == answer.length()) {
            if (isAnswerCorrect() == true) {
                if (player.isPlaying()) {
                    player.stop();
                }
                Toast(showSalah, "Yea Benar...", Gravity.CENTER, new Point(
                        0, -50));
                GameUtils.playSound(getApplicationContext(),
                        "correct");
                // Input stays off until setNextQuestion turns it back on.
                inputEnabled = false;
                if (currentImage >= asset.length - 1) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    // setNextQuestion, which adds 10 points per question, is not reached for the
                    // last picture, so its 10 points are added here before the score is saved.
                    uang = uang + 10;
                    simpanScore();
                    Intent play = new Intent(GameActivity.this, EndActivity.class);
                    startActivity(play);
                    finish();
                } else {

                    new nextTimer(this, 3000L, 1000L).start();
                }
            } else {
                Toast(showSalah, "Jawaban Salah...", Gravity.CENTER,
                        new Point(0, -50));
                GameUtils.playSound(getApplicationContext(),
                        "wrong");
                // With 0 lives left a wrong answer gives -1, and gameover then saves the score and
                // opens Score; the counter text is only refreshed while the game goes on.
                playlife = playlife - 1;
                gameover(playlife);
                if (playlife > -1) {
                    guessCount.setText("K: " + playlife + " | B: " + bantuan);
                }
            }
        } else {
            Toast(showSalah, "Jawaban Salah...", Gravity.CENTER,
                    new Point(0, -50));
            GameUtils.playSound(getApplicationContext(),
                    "wrong");
        }
    }

    void clearButton(Button button) {
        button.setText("");
        // INVISIBLE rather than GONE keeps the button's space, so the seven-per-row letter grid
        // does not shift when a letter is used.
        button.setVisibility(View.INVISIBLE);
    }

    void showLetters(Button button, String letter) {
        button.setVisibility(View.VISIBLE);
        button.setText(letter);
    }

    /**
     * Adds one square answer slot to a row. The side is the screen width minus 10 px per word,
     * divided by the widest row but never by less than 8: on a 720 px screen, two words and a
     * widest row of 11 give (720 - 20) / 11 = 63 px, while a widest row of 5 gives 700 / 8 = 87
     * px.
     */
    void addButton(LinearLayout input, int i, boolean process) {

        Button button = new Button(this);
        button.setText("");
        int btnWidth = (GameUtils.getScreenSize().x - (lines * 10))
                / (maxWidth < 8 ? 8 : maxWidth);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                btnWidth, btnWidth, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // process is true for words placed after another word on the same row; their first slot
        // gets a 15 px left margin that separates the words.
        params.leftMargin = process ? i == 0 ? 15 : 0 : 0;
        button.setTextColor(textColor);
        button.setTypeface(fontface);
        button.setLayoutParams(params);
        button.setPadding(1, 1, 1, 1);
        button.setBackgroundResource(background);
        // Letter text is half the slot side, in pixels.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnWidth / 2.0F);

        input.addView(button);
    }

    /**
     * Reuses the given Toast object with a freshly inflated custom layout; setTextSize(float)
     * takes scaled pixels, here one thirtieth of the screen width.
     */
    void Toast(Toast toast, String message, int gravity, Point location) {
        LayoutInflater i = getLayoutInflater();
        View layout = i.inflate(R.layout.customtoas, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setTextSize(GameUtils.getScreenSize().x / 30);
        text.setText(message);

        toast.setGravity(gravity, location.x, location.y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        if (!toast.getView().isShown()) {
            toast.show();
        }
    }

    // shuffle words
    String[] shuffle(String[] input) {
        List<String> shuffled = new ArrayList<String>();
        for (int i = 0; i < input.length; i++) {
            shuffled.add(input[i]);
        }
        Collections.shuffle(shuffled);
        return shuffled.toArray(input);
    }

    /**
     * Joins the names with commas and drops the final comma, so {"a.png", "b.png"} becomes
     * "a.png,b.png" and an empty array gives an empty string; setperms splits on commas again, so
     * names must not contain one.
     */
    String saveShuffled(String[] sets) {
        StringBuilder builder = new StringBuilder();

        for (String setResult : sets) {
            builder.append(setResult).append(',');
        }

        if (sets.length != 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * load the images into the ImageView questionImage
     *
     * @param picture file name inside the pictures folder
     */
    void loadImage(String picture) {

        // Any IOException is ignored, leaving the ImageView with the picture it showed before.
        try {
            InputStream stream = getAssets().open("pictures/" + picture);
            Drawable image = Drawable.createFromStream(stream, null);
            stream.close();

            questionImage.setImageDrawable(image);
        } catch (IOException ex) {
        }
    }

    /**
     * Lays out one slot per letter of the file name without extension, using underscores as word
     * breaks. The word lengths are collected first: numbers records each underscore index and
     * lines each word length, so "AB_CDE" gives numbers [2, 6] and lines [2, 3].
     */
    void setAnswers(String answer) {
        for (int i = 0; i < letterHolder.length; i++) {
            letterHolder[i].removeAllViews();
        }

        ArrayList numbers = new ArrayList(), lines = new ArrayList();
        int count = 1;

        for (int i = 0; i < answer.length(); i++) {
            if (answer.charAt(i) == '_') {
                numbers.add(i);
                if (count == 1) {
                    lines.add(i);
                } else {
                    // For a later underscore, the word length is the gap between it and the
                    // previous underscore, minus the underscore itself.
                    lines.add((int) numbers.get(count - 1)
                            - (int) numbers.get(count - 2) - 1);
                }

                count++;
            }
        }
        numbers.add(answer.length());
        if (count > 1) {
            // The last word runs from the last underscore to the end; without any underscore the
            // whole name is one word.
            lines.add(answer.length() - (int) numbers.get(count - 2) - 1);
        } else {
            lines.add(answer.length());
        }
        // maxWidth and this.lines must be set before the loop below, because addButton reads them
        // to size every slot.
        maxWidth = max(lines);
        this.lines = lines.size();
        int index = 0;
        // The first word always opens row 0; each later word joins the current row while that row
        // stays at 15 slots or fewer, otherwise it moves to the next row. In the example 2 + 3 = 5
        // fits, so CDE joins row 0 and gets the word-gap margin.
        for (int i = 1; i <= count; i++) {
            if (i == 1) {
                for (int j = 0; j < (int) lines.get(0); j++) {
                    addButton(letterHolder[0], j, false);
                }
            } else {
                int value = letterHolder[index].getChildCount();
                if (((int) lines.get(i - 1) + value) <= 15) {
                    for (int j = 0; j < (int) lines.get(i - 1); j++) {
                        addButton(letterHolder[index], j, true);
                    }
                } else {
                    if (index < 3) {
                        index = index + 1;
                    }
                    for (int j = 0; j < (int) lines.get(i - 1); j++) {
                        addButton(letterHolder[index], j, false);
                    }
                }
            }
        }
        // Listeners are attached only after all slots exist, since each one gets its answerID
        // index from the final row sizes.
        setupLongClick();
    }

    // fills the 28 letter buttons with the answer's letters and random ones
    void setLetters(String answer) {
        for (int i = 0; i < inputHolder.length; i++) {
            inputHolder[i].removeAllViews();
        }

        // The answer letters are padded with distinct random letters to 28 and shuffled together;
        // a 5-letter answer gets 23 random letters. An answer longer than 28 letters makes the
        // substring end index negative and throws.
        String letters = answer.toUpperCase().replaceAll("_", "");
        String shuffled = shufflePlease(letters
                + shufflePlease("ABCDEFGHIJKLMNOPQRSTUVWXYZ").substring(0, 28 - letters.length()));
        for (int i = 0; i < 28; i++) {
            Button button = new Button(this);
            button.setText(Character.toString(shuffled.charAt(i)));
            button.setLayoutParams(new LinearLayout.LayoutParams(
                    buttonSize.x, buttonSize.y, 0));
            button.setPadding(1, 1, 1, 1);
            button.setTextColor(textColorLetter);
            button.setTypeface(fontfaceLetter);
            button.setBackgroundResource(backgroundLetter);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLetter);
            // Buttons 0-6, 7-13, 14-20 and 21-27 fill the four rows, seven per row.
            if (i <= 6) {
                inputHolder[0].addView(button);
            } else if (i <= 13) {
                inputHolder[1].addView(button);
            } else if (i <= 20) {
                inputHolder[2].addView(button);
            } else if (i <= 27) {
                inputHolder[3].addView(button);
            }
        }
        // Listeners go on only after all 28 buttons are placed, since each one gets its row and
        // column.
        setupInput();
    }

    /**
     * Style for the 28 letter buttons; text size is one fifteenth of the screen width, in pixels.
     */
    int textSizeLetter = GameUtils.getScreenSize().x / 15;
    int textColorLetter = Color.WHITE;
    Typeface fontfaceLetter = Typeface.DEFAULT_BOLD;
    int backgroundLetter = R.drawable.letter_button_background;

    /**
     * Binds the views and game state; must run after setContentView and before anything reads
     * asset, answer or the holders. The hint button's parent must be a RelativeLayout and the
     * check button's a LinearLayout, or the layout-parameter casts fail.
     */
    void setperms() {
        showSalah = new Toast(this);
        toastBantuan = new Toast(this);
        RelativeLayout.LayoutParams params;
        hintBtn = (ImageButton) findViewById(R.id.tip_button);
        params = (RelativeLayout.LayoutParams) hintBtn.getLayoutParams();

        params.width = hintPosition.x;
        params.height = hintPosition.y;

        hintBtn.setLayoutParams(params);
        hintBtn.setBackgroundResource(tombolBantuan);
        hintBtn.setOnTouchListener(new HintTouchListener(thisActivity()));

        mainView = (LinearLayout) findViewById(R.id.main_layout);

        // Three answer rows and four letter rows; these counts bound what setAnswers and
        // setLetters can lay out.
        letterHolder = new LinearLayout[3];
        letterHolder[0] = (LinearLayout) findViewById(R.id.answer_line_1);
        letterHolder[1] = (LinearLayout) findViewById(R.id.answer_line_2);
        letterHolder[2] = (LinearLayout) findViewById(R.id.answer_line_3);

        inputHolder = new LinearLayout[4];
        inputHolder[0] = (LinearLayout) findViewById(R.id.letter_line_1);
        inputHolder[1] = (LinearLayout) findViewById(R.id.letter_line_2);
        inputHolder[2] = (LinearLayout) findViewById(R.id.letter_line_3);
        inputHolder[3] = (LinearLayout) findViewById(R.id.letter_line_4);

        questionImage = (ImageView) findViewById(R.id.question_image);
        checkBtn = (Button) findViewById(R.id.check_answer_button);
        checkBtn.setText("");

        setupCheck();

        pref1 = getSharedPreferences("SAVE_GAME",
                MODE_PRIVATE);
        edit = pref1.edit();
        prefHighscore = getSharedPreferences("SAVE_SCORE",
                MODE_PRIVATE);

        simpanHighscore = prefHighscore.edit();

        // A saved game is resumed only when its continue flag is true; missing number entries fall
        // back to 0, while a missing images entry makes getString return null and the replaceAll
        // call throw.
        if (pref1.contains("continue")
                && pref1.getBoolean("continue", false) == true) {
            // Apostrophes are removed before splitting the comma list that saveState wrote.
            asset = pref1.getString("images", null).replaceAll("'", "")
                    .split(",");
            currentImage = pref1.getInt("currentImage", 0);
            uang = pref1.getInt("money", 0);
            playlife = pref1.getInt("playLife", 0);
            bantuan = pref1.getInt("bantuan", 0);

        } else {
            // A new game shuffles every picture and starts with 0 points and 20 lifelines; lives
            // keep the field value of 3.
            asset = shuffle(imageList());
            currentImage = 0;
            uang = 0;
            bantuan = 20;
        }
        guessCount = (TextView) findViewById(R.id.guess_text);
        guessCount.setTypeface(Typeface.SERIF);
        guessCount.setTextSize(GameUtils.getScreenSize().x / 25);
        guessCount.setText("K: " + playlife + " | B: " + bantuan);
        moneyCount = (TextView) findViewById(R.id.money_text);
        moneyCount.setTypeface(Typeface.SERIF);
        moneyCount.setTextSize(GameUtils.getScreenSize().x / 25);
        moneyCount.setText("Poin: " + uang);

        // Creates the slot tracking lists; they are created again for each question.
        clearPositions();
    }

    // List of file name
    String[] imageList() {
        String[] list = null;
        try {
            list = getAssets().list("pictures");
        } catch (IOException ex) {
            Logger.getLogger(GameActivity.class.getName()).log(Level.SEVERE,
                    null, ex);
        }
        return list;
    }

    /**
     * checkPads is used as the check button's text size, one thirty-fifth of the screen width.
     */
    int checkPads = GameUtils.getScreenSize().x / 35, checkColor = Color.BLACK,
            tombolBantuan = R.drawable.tip_button_background_id,
            checkBackground = R.drawable.check_button;
    Typeface checkFont = Typeface.DEFAULT_BOLD;

    void setupCheck() {
        checkBtn.setTypeface(checkFont);
        checkBtn.setBackgroundResource(checkBackground);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBtn
                .getLayoutParams();

        params.width = checkPosition.x;
        params.height = checkPosition.y;

        checkBtn.setLayoutParams(params);
        checkBtn.setTextColor(checkColor);
        checkBtn.setTextSize(checkPads);
        checkBtn.setOnTouchListener(new PlayButtonTouchListener(thisActivity()));
    }

    /**
     * Gives each answer slot a LetterRemoveTouchListener carrying its 1-based answerID index.
     */
    void setupLongClick() {
        for (int i = 0; i < letterHolder.length; i++) {
            for (int j = 0; j < letterHolder[i].getChildCount(); j++) {
                Button button = (Button) letterHolder[i].getChildAt(j);
                int index = answerID(i, j);
                button.setOnTouchListener(new LetterRemoveTouchListener(this, button, index));

            }
        }
    }

    /**
     * Gives each letter button a LetterTouchListener carrying its (row, column) as a Point;
     * findHintSpot reads positions entries in the same (row, column) form.
     */
    void setupInput() {
        for (int i = 0; i < inputHolder.length; i++) {
            for (int j = 0; j < inputHolder[i].getChildCount(); j++) {
                Button button = (Button) inputHolder[i].getChildAt(j);
                Point xCoord = new Point(i, j);
                button.setOnTouchListener(new LetterTouchListener(this, button, xCoord));
            }
        }
    }

    /**
     * Concatenates the slot texts in row order; empty slots add nothing, so a partly filled answer
     * is shorter and never equal.
     */
    boolean isAnswerCorrect() {
        String userInput = "";
        for (int i = 0; i < letterHolder.length; i++) {
            for (int j = 0; j < letterHolder[i].getChildCount(); j++) {
                Button button = (Button) letterHolder[i].getChildAt(j);
                userInput += button.getText().toString();
            }
        }
        return userInput.equals(answer);
    }

    @Override
    public void onBackPressed() {
        // player may still be null; the NullPointerException is swallowed so that finally always
        // saves and returns to the menu.
        try {

            if (player.isPlaying()) {
                player.stop();
            }
        } catch (NullPointerException e) {

        } finally {
            saveState();
            Intent ExitEvent = new Intent(GameActivity.this, MenuActivity.class);
            startActivity(ExitEvent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle md) {
        // The layout must be set before setperms looks views up, and setperms must fill asset
        // before the picture is loaded. setLetters takes the cleaned answer while setAnswers takes
        // the name with underscores, so the slots split into words but the letters do not.
        super.onCreate(md);
        setContentView(R.layout.game);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackgroundResource(R.drawable.background_ingame);
        inputEnabled = true;
        GameUtils.loadSounds(this, new String[]{"click", "correct",
                "wrong", "tip"});
        setperms();
        loadImage(asset[currentImage]);
        answer = answerGen(asset[currentImage]);
        setLetters(answer);
        setAnswers(removeEx(asset[currentImage]));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // The music asset shares the picture's base name, with its case and underscores kept.
            MusikStart(removeEx(asset[currentImage]));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // State is saved on every pause, so leaving the app keeps the current question, points,
        // lives and lifelines.
        saveState();
        if (player.isPlaying()) {
            player.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // MusikStart releases earlier players itself; only the last one is released here.
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Writes the keys setperms reads back, storing the shuffled order so a resumed game sees the
     * same sequence of pictures; commit writes synchronously.
     */
    void saveState() {
        edit.putBoolean("gameSaved", true);
        edit.putString("images", saveShuffled(asset));
        edit.putInt("currentImage", currentImage);
        edit.putInt("money", uang);
        edit.putInt("playLife", playlife);
        edit.putInt("bantuan", bantuan);
        edit.commit();
    }

    /**
     * Returns the 1-based index of the first empty slot, or 0 when every slot is filled, since
     * answerID never returns 0.
     */
    int findAnswerPosition() {
        int nextIndex = 0;
        boolean emptyFound = false;
        for (int i = 0; i < letterHolder.length; i++) {
            for (int j = 0; j < letterHolder[i].getChildCount(); j++) {
                Button button = (Button) letterHolder[i].getChildAt(j);
                if (button.getText().toString().equals("") && emptyFound == false) {
                    nextIndex = answerID(i, j);
                    emptyFound = true;
                }
            }
        }
        return nextIndex;
    }

    // returns the index of the first wrong or empty answer slot, -2 if there is none;
    // a wrong untagged letter is sent back to its letter button
    int findHintSpot() {
        // letterIndex counts answer positions in step with the slots, so it is 0-based while
        // answerID is 1-based; useHint adds one to bridge them.
        int letterIndex = 0;
        boolean found = false;
        for (int i = 0; i < letterHolder.length; i++) {
            int j = 0;
            while (j < letterHolder[i].getChildCount()) {
                Button button = (Button) letterHolder[i].getChildAt(j);
                int position = answerID(i, j);
                // Correct slots are skipped, and the first wrong or empty one ends the search. For
                // answer ABC with slots A, X and empty, A is skipped, X is returned to its letter
                // button and the result is 1.
                if (button.getText().toString()
                        .equals(Character.toString(answer.charAt(letterIndex)))
                        || found) {
                    letterIndex++;
                    j++;
                    continue;
                }
                // A letter placed by a hint is tagged in trackingLetters and is not returned, but
                // its slot is still reported.
                if (!button.getText().toString().equals("")
                        && trackingLetters.get(position).equals(false)) {
                    // positions holds, by the slot's answerID, the (row, column) in inputHolder of
                    // the button the slot's letter came from.
                    int X = ((Point) positions.get(position)).x;
                    int Y = ((Point) positions.get(position)).y;

                    Button input = (Button) inputHolder[X].getChildAt(Y);
                    showLetters(input, button.getText().toString());
                    GameUtils.playSound(getApplicationContext(),
                            "click");
                    button.setText("");
                    // Returning the letter empties the slot, so the filled count drops.
                    filledCount--;
                    found = true;
                } else {
                    found = true;
                }
                break;
            }
            if (found) {
                break;
            }
        }
        return found ? letterIndex : -2;
    }

    String answerGen(String name) {
        // Uppercases and strips underscores and the extension: "ab_cd.png" gives "ABCD".
        return removeEx(name.toUpperCase().replaceAll("_", ""));
    }

    String removeEx(String input) {
        // Cuts at the first dot; a name without a dot gives indexOf -1 and substring throws.
        return input.substring(0, input.indexOf('.'));
    }

    String shufflePlease(String input) {
        List chars = new ArrayList();
        for (int i = 0; i < input.length(); i++) {
            // Shuffles the characters of input and joins them back into a string of the same
            // length.
            chars.add(input.charAt(i));
        }
        Collections.shuffle(chars);
        return TextUtils.join("", chars);
    }

    // next question sets
    void setNextQuestion() {
        // Rebuilds the board in the same order as onCreate: answer before setLetters, then slots,
        // then music. The tracking lists and filledCount are reset so nothing from the last answer
        // carries over. currentImage must be below the last index, or asset[currentImage] runs
        // past the end.
        clearPositions();
        currentImage = currentImage + 1;
        loadImage(asset[currentImage]);
        uang = uang + 10;
        moneyCount.setText("Poin: " + uang);
        guessCount.setText("K: " + playlife + " | B: " + bantuan);
        filledCount = 0;
        answer = answerGen(asset[currentImage]);
        setLetters(answer);
        setAnswers(removeEx(asset[currentImage]));
        MusikStart(removeEx(asset[currentImage]));
        inputEnabled = true;
    }

    /**
     * Clears the first slot that holds search but not the answer letter at its position, freeing a
     * misplaced copy of the letter a hint needs; counter follows the answer position of each slot
     * passed.
     */
    void removeSpot(String search) {
        boolean vacant = false;
        int counter = 0;
        for (int i = 0; i < letterHolder.length; i++) {
            for (int j = 0; j < letterHolder[i].getChildCount(); j++) {
                Button button = (Button) letterHolder[i].getChildAt(j);
                if (!button.getText().toString()
                        .equals(Character.toString(answer.charAt(counter)))
                        && button.getText().toString().equals(search)) {
                    button.setText("");
                    vacant = true;
                    break;
                }
                counter++;
            }
            if (vacant) {
                break;
            }
        }
    }

    void clearPositions() {
        positions = new ArrayList();
        trackingLetters = new ArrayList();
        // 84 entries per list; index 0 is never used because answerID starts at 1.
        for (int i = 0; i < 84; i++) {
            positions.add(i, new Point(0, 0));
            trackingLetters.add(i, false);
        }
    }

    // spends one lifeline to put the correct letter into the next wrong or empty slot
    void useHint() {
        if (inputEnabled) {
            if (bantuan > 0) {
                // success is the 0-based answer position from findHintSpot; success + 1 is the
                // matching 1-based slot index used below.
                int success = findHintSpot();
                if (success >= 0) {
                    bantuan = bantuan - 1;
                    guessCount.setText("K: " + playlife + " | B: "
                            + bantuan);
                    Button pressedHint = inputButton(letterHolder, success + 1);

                    trackingLetters.set(success + 1, true);
                    // An empty slot becomes filled; a slot still holding a letter gives that
                    // letter back to the button it came from.
                    if (pressedHint.getText().toString().equals("")) {
                        filledCount = filledCount + 1;
                    } else {
                        ((Button) inputHolder[((Point) positions.get(success + 1)).x]
                                .getChildAt(((Point) positions.get(success + 1)).y))
                                .setText(pressedHint.getText());
                    }
                    // The hinted letter is taken from the letter grid. If no button carries it, a
                    // misplaced copy is pulled out of another slot instead, which empties that
                    // slot and lowers the count again.
                    int success2 = hideLetters(Character
                            .toString(answer.charAt(success)));

                    if (success2 >= 0) {
                        inputButton(inputHolder, success2 + 1);
                    } else {
                        filledCount = filledCount - 1;
                        removeSpot(Character.toString(answer
                                .charAt(success)));

                    }
                    pressedHint.setText(Character.toString(answer
                            .charAt(success)));
                    // Hinted letters are drawn in a blue tone to mark them.
                    pressedHint.setTextColor(Color.rgb(42, 0, 255));
                    GameUtils.playSound(getApplicationContext(),
                            "tip");
                }
            } else {
                Toast(toastBantuan, "Bantuan Habis!",
                        Gravity.TOP, new Point(0, 80));
                GameUtils.playSound(getApplicationContext(),
                        "wrong");
                // With no lifelines left, the dialog offering a life for more is only shown while
                // at least one life remains; gameover returns true for any count of 0 or more.
                if (gameover(playlife) == true) {
                    if (playlife > 0) {
                        lifeline();
                    }
                }
            }

            // A hint that fills the last slot checks the answer at once.
            if (filledCount == answer.length()) {
                try {
                    checkAnswer(filledCount);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the first letter button whose text equals search and returns its 0-based index across
     * rows of seven, so row 1 column 2 gives 9, or -1 when none matches. Hidden buttons have empty
     * text, so they are never matched twice.
     */
    int hideLetters(String search) {
        int index = 0;
        boolean status = false;
        loop:
        for (int i = 0; i < inputHolder.length; i++) {
            for (int j = 0; j < inputHolder[i].getChildCount(); j++) {
                Button button = (Button) inputHolder[i].getChildAt(j);
                if (button.getText().toString().equals(search) && status == false) {
                    clearButton(button);
                    status = true;
                    break loop;
                }
                index++;
            }
        }
        return status == false ? -1 : index;
    }

    /**
     * Shows a banner in its own fragment and passes the fragment's lifecycle on to the AdView.
     */
    public static class AdFragment extends Fragment {
        AdView adView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_ad, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The AdView is looked up in the activity's view tree, so the fragment's layout must
            // already be attached when this runs; a default request is then loaded.
            adView = (AdView) getActivity().findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (adView != null) adView.resume(); }

        @Override
        public void onDestroy() {
            if (adView != null) adView.destroy();
            super.onDestroy();
        }

        @Override
        public void onPause() {
            // The ad is paused before, and resumed after, the fragment's own lifecycle call; a
            // null view is skipped.
            if (adView != null) adView.pause();
            super.onPause();
        }
    }
}
