/*
 * Loads the asset font on the first call and keeps it in a static field, so every later caller
 * gets that same Typeface.
 */
package com.game.handlers;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The game's font, loaded from assets once.
 */
public class FontHandler {

	private static Typeface typeface;

	public static Typeface getTypeFace(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
		}
		return typeface;
	}
}
