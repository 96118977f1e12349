/*
 * Compile-time constants for this build: feature and logging switches, the flavor name, an empty
 * resource prefix and the app's data directory path.
 */
package com.ldf.tele7.manager;

public class Const {

	public final static boolean IS_SAMSUNG = false;
	public static final boolean SHOW_MARKET_LINK = true;

	public final static boolean LOG_ACTIVATED = false;
	public static final boolean FORCE_PUB = false;

	public static final boolean IS_PROD = true;
	public static final String RES_PREFIX = "";

	public static final String FLAVOR_NAME = "googleplay";

	public static final String DIR_PACKAGE = "/Android/data/com.ldf.tele7.view";

}
