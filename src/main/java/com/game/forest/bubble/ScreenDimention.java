package com.game.forest.bubble;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sizes taken from the screen.
 */
public class ScreenDimention {

	/** Text size of the level tiles in sp, a fifteenth of the screen width. */
	float btnlevel;

	ScreenDimention(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Dividing by scaledDensity gives sp. 1080 px at scaledDensity 3 gives 24 sp.
		btnlevel = metrics.widthPixels / 15f / metrics.scaledDensity;
	}
}
