/*
 * Turns the package name, or a fixed search for the maker, into a store link and hands it to the
 * system as a view intent. StoreType's static flags choose the form of the link, tested in a fixed
 * order, and the web store page is the fallback.
 */
package com.game.forest.bubble;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.game.handlers.StoreType;

/**
 * Opens this app's page, or the maker's, in the store the build is for.
 */
public class ReviewHandler {

	public static void startReview(Activity activity) {
		String id = activity.getPackageName();
		// Both flags stay false until a StoreType is constructed, so before that the last branch
		// runs.
		if (StoreType.AMAZON) {
			open(activity, "amzn://apps/android?p=" + id);
		} else if (StoreType.SAMSUNG) {
			open(activity, "samsungapps://ProductDetail/" + id);
		} else {
			open(activity, "https://play.google.com/store/apps/details?id=" + id);
		}
	}

	public static void downloadFreeApps(Activity activity) {
		if (StoreType.AMAZON) {
			open(activity, "amzn://apps/android?s=Sample%20Games");
		} else if (StoreType.SAMSUNG) {
			open(activity, "samsungapps://SearchResult/?keyword=Sample%20Games");
		} else {
			open(activity, "https://play.google.com/store/apps/developer?id=Sample+Games");
		}
	}

	private static void open(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
