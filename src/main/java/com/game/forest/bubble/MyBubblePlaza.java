package com.game.forest.bubble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Plays the level picked in LevelActivity. A win on the newest unlocked level saves it, so the
 * picker unlocks the next tile; either way the picker opens again when the level ends.
 */
public class MyBubblePlaza extends Activity {

	/**
	 * Only a win on the newest unlocked level, one past the last saved one, adds to the save.
	 * Replaying an older level saves nothing.
	 */
	MyApplication application;
	MyGamePlaza gamePlaza;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = MyApplication.getApplicationObject();
		gamePlaza = new MyGamePlaza(this, application.getLEVEL_NUMBER());
		setContentView(gamePlaza);
	}

	void levelEnd(boolean win) {
		int level = application.getLEVEL_NUMBER();
		if (win && level - 1 == application.getLevelId()) {
			String key = LevelActivity.themeArray[application.getThemeNumber()];
			String saved = MyGamePlaza.getLevelNumber(this, key);
			// The save is a colon list, e.g. "1:2" after winning levels 1 and 2. "default" means
			// nothing is saved yet.
			MyGamePlaza.setLevelNumber(this, key, saved.equals("default") ? "" + level : saved + ":" + level);
		}
		Toast.makeText(this, win ? "Level " + level + " done!" : "Game over", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(this, LevelActivity.class));
		finish();
	}
}
