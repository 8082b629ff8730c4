/*
 * Each call builds a new AdView, sizes it, and sets its unit id from StoreType's static fields. It
 * then makes the view the layout's only child and requests an ad.
 */
package com.game.handlers;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a loaded ad into a layout, replacing the ad it held.
 */
public class AdsHandler {

	public static void showSmallAd(Activity activity, LinearLayout layout) {
		showAd(activity, layout, AdSize.BANNER, StoreType.admob_id_small);
	}

	public static void showLargeAd(Activity activity, LinearLayout layout) {
		showAd(activity, layout, AdSize.MEDIUM_RECTANGLE, StoreType.admob_id_large);
	}

	private static void showAd(Activity activity, LinearLayout layout, AdSize size, String unitId) {
		AdView adView = new AdView(activity);
		adView.setAdSize(size);
		adView.setAdUnitId(unitId);
		// Clearing first keeps one ad per layout however often this runs. The unit ids stay null
		// until a StoreType is constructed.
		layout.removeAllViews();
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
