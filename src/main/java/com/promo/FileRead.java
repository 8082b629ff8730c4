package com.promo;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the promo XML bundled for a store, assets/promo/MODE.xml.
 */
public class FileRead {

	/** The file's whole text, or an empty string when there is none. */
	public String readingFile(Context context, String mode) {
		try {
			InputStream in = context.getAssets().open("promo/" + mode + ".xml");
			// With the "\A" delimiter, next() returns the whole stream as one token.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			// An empty file has no token.
			String text = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
			return text;
		} catch (IOException e) {
			// When there is no file for the mode, the result is "".
			return "";
		}
	}
}
