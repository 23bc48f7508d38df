/*
 * Shared base for the Robolectric tests: its helpers drive the app as the system and a user would,
 * so subclasses only read the results. launch and start build an activity through its full setup,
 * follow moves from one screen to the screen it started, and savedGame writes the SAVE_GAME
 * preferences and resumes that game through the menu. Screens, preferences and the main looper are
 * shared by a test's helpers, so delayed work such as the app's timers runs only when a helper
 * advances or drains the main looper.
 */
package com.telriro.tebaklaguindonesia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The host: starts screens as Android does and hands on user input. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before every test in every subclass, so each MediaPlayer the app creates reports a 2000
     * ms length and a preparation delay of 0.
     */
    @Before
    public void host() {
        // A device decodes the song; Robolectric's player is told each one lasts 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The launcher activity, started from the manifest. */
    static ActivityController<Activity> launch() throws Exception {
        // getLaunchIntentForPackage resolves the manifest's launcher entry; if none is declared
        // the intent is null and start fails on getComponent.
        Context context = context();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component, so the intent must be
        // explicit, naming the activity class.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // fully shown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the screen that the current one started, and closes the current one. */
    static <T extends Activity> ActivityController<T> follow(ActivityController<?> from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be followed only once.
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        // The old screen is paused before the new one is created, and stopped and destroyed only
        // after, which is the order Android uses, so pause and teardown code in either screen runs
        // as on a device.
        from.pause();
        ActivityController<T> to = start(next);
        from.stop().destroy();
        return to;
    }

    /** A game saved as the game screen saves it, then resumed through the menu's "Lanjutkan". */
    static ActivityController<GameActivity> savedGame(int image, int money, int life, int help) throws Exception {
        String[] pictures = context().getAssets().list("pictures");
        // commit() writes synchronously, so the menu launched next reads these values; an image
        // below zero picks the last picture, e.g. 5 pictures give currentImage 4.
        prefs("SAVE_GAME").edit().putBoolean("gameSaved", true).putString("images", String.join(",", pictures))
                .putInt("currentImage", image < 0 ? pictures.length - 1 : image).putInt("money", money)
                .putInt("playLife", life).putInt("bantuan", help).commit();
        ActivityController<Activity> menu = launch();
        menu.get().findViewById(R.id.continue_button).performClick();
        return follow(menu);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis, running each posted message and timer step
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View view) {
        // Down and up share one time and sit at (1,1), inside the view, so handlers for either
        // action receive an event.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Draining the looper lets a dialog or other work posted by the key be in place before the
        // test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answerDialog(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CharSequence dialogMessage() {
        return shadowOf(dialog()).getMessage();
    }

    static String toastText() {
        // Reads the toast's own view by R.id.toast_text, so it works only for toasts whose view
        // contains that TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
