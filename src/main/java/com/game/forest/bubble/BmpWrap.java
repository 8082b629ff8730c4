/*
 * Holds a resource id and a bitmap field that starts out null.
 */
package com.game.forest.bubble;

import android.graphics.Bitmap;

class BmpWrap {
	public Bitmap bmp;
	public int id;

	BmpWrap(int resId) {
		id = resId;
	}
}
