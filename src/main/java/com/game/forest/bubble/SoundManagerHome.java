/*
 * Keeps one SoundPool and maps the caller's index to the id that load returns. initSounds must run
 * before addSound or playSound, because they use its pool and context.
 */
package com.game.forest.bubble;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short sounds, loaded once under an index and played by it.
 */
public class SoundManagerHome {

	SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
	private Context context;

	public void initSounds(Context context) {
		this.context = context;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public void addSound(int index, int soundId) {
		soundPoolMap.put(index, soundPool.load(context, soundId, 1));
	}

	public void playSound(int index) {
		// An index that was never added gives null from get, and unboxing that null throws.
		soundPool.play(soundPoolMap.get(index), 1f, 1f, 1, 0, 1f);
	}
}
