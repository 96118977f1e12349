package com.ldf.tele7.master;

/**
 * Base of the screens that host fragments (DFPCommonFragmentActivity and the pagers): the
 * application-visibility, interstitial and dialog handling of MasterFragActivity.
 */
public class CommonFragmentActivity extends MasterFragActivity {
}
