package com.ldf.tele7.master;

/**
 * Base of the plain screens without fragments (the tutorials): the application-visibility and
 * interstitial handling of MasterApplication.
 */
public class CommonActivity extends MasterApplication {
}
