/*
 * Wraps one shared SoundPool: caller-chosen indexes map to loaded sample ids, and playback is
 * scaled by the music stream's volume. Call init before addSound or play, since both use the pool
 * it creates.
 */
package com.brivanix.jellyjollypuzzle;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

	private static SoundManager instance;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private AudioManager audioManager;
	private Context context;
	private SoundManager() {}

	public void init(Context context) {
		// The pool plays at most 4 streams at once.
		soundPool=new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.context=context;
	}

	public void addSound(int idx, int SoundID) {		
		int id = soundPool.load(context, SoundID, 1);
		// Reusing an index replaces its earlier mapping.
		soundPoolMap.put(idx, id);
	}
	
	public void play(int idx) {
		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The volume is turned into a 0 to 1 ratio. For example, level 5 of a maximum of 15 gives
		// about 0.33.
		streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// An index never registered with addSound makes get return null, and unboxing that null
		// throws NullPointerException.
		soundPool.play(soundPoolMap.get(idx), streamVolume, streamVolume, 1, 0, 1f);
	}
	public void playLoop(int idx){
		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// A loop count of -1 repeats the sample until it is stopped.
		soundPool.play(soundPoolMap.get(idx), streamVolume*0, streamVolume*0, 1, -1, 1f);
	}
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

}
