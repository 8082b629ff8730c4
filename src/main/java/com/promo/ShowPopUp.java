package com.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Xml;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Shows one game of the promo XML, picked at random, in a dialog. Each app entry names its
 * picture in com.eldaza.promo.R.drawable, its title and its link.
 */
public class ShowPopUp {

	public void showDefaultPopup(final Activity activity, String xml, String mode) {
		ArrayList<String[]> apps = new ArrayList<String[]>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// An attribute that is missing is stored as null.
				if (event == XmlPullParser.START_TAG && parser.getName().equals("app")) {
					apps.add(new String[] { parser.getAttributeValue(null, "image"),
							parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "link") });
				}
			}
			// XML with no app entry shows no dialog.
			if (apps.isEmpty()) {
				return;
			}
			// The Random is unseeded, so the game shown can differ on each call.
			final String[] app = apps.get(new Random().nextInt(apps.size()));
			// The image attribute must name a field of R.drawable. An unknown name throws, and the
			// catch below then shows nothing.
			int image = com.eldaza.promo.R.drawable.class.getField(app[0]).getInt(null);
			ImageView picture = new ImageView(activity);
			picture.setImageResource(image);
			new AlertDialog.Builder(activity).setTitle(app[1]).setView(picture)
					.setPositiveButton("Download", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The link opens only on Download.
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app[2])));
						}
					}).setNegativeButton("Later", null).show();
		} catch (Exception e) {
			// XML that does not parse, or names no known picture, shows nothing.
		}
	}
}
