/*
 * Static helpers for the screens: display size, and one shared sound pool whose clips are stored
 * by name and played at a volume tied to the music stream. loadSounds must run before playSound,
 * and each call replaces the pool and map, so only its own names can be played.
 */
package com.telriro.tebaklaguindonesia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;

import java.util.HashMap;

public class GameUtils {
	
	private static SoundPool soundPool;
	private static HashMap soundIds;

    public static Point getScreenSize() {
    	DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
    
    public static void playSound(Context context, String soundName) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float actual = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// clicks play quieter and the "correct" sound louder than the music volume
		if (soundName.equals("click")) {
			// Music at 10 of 15 gives 0.667, so a click plays at about 0.367.
			float volume = (actual/max)-0.3f;
			soundPool.play((Integer) soundIds.get(soundName), volume , volume, 1, 0, 1.0f);
		} else if (soundName.equals("correct")) {
			float volume = (actual/max)+0.3f;
			soundPool.play((Integer) soundIds.get(soundName), volume, volume, 1, 0, 1.0f);
		} else {
			float volume = actual/max;
			soundPool.play((Integer) soundIds.get(soundName), volume, volume, 1, 0, 1.0f);
		}
	}
    
	public static void loadSounds(Context context, String[] sounds) {
		soundIds = new HashMap();
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		for (int i=0; i<sounds.length; i++) {
			// Each name is looked up as a raw resource of the same name, and the id returned by
			// load is stored under it.
			soundIds.put(sounds[i], soundPool.load(context, context.getResources().getIdentifier(sounds[i], "raw", context.getPackageName()), 1));
		}
	}
}
