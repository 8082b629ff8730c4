package com.game.handlers;

/**
 * The store this build is for. Constructing it sets the store flags and the ad unit ids.
 */
public class StoreType {

	/**
	 * Exactly one store flag comes out true, the one matching this value.
	 */
	private static final String STORE = "GOOGLE";

	public static boolean GOOGLE, AMAZON, SAMSUNG;
	public static String admob_id_small, admob_id_large;

	/**
	 * The flags stay false and the ids null until an instance is made.
	 */
	public StoreType() {
		GOOGLE = STORE.equals("GOOGLE");
		AMAZON = STORE.equals("AMAZON");
		SAMSUNG = STORE.equals("SAMSUNG");
		admob_id_small = "ca-app-pub-3940256099942544/6300978111";
		admob_id_large = "ca-app-pub-3940256099942544/1033173712";
	}
}
