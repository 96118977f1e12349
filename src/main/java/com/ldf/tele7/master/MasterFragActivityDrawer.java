package com.ldf.tele7.master;

/**
 * Base of the home screens with the side menu (phone and tablet): a MasterFragActivity; each
 * screen sets up its own DrawerLayout and toggle.
 */
public class MasterFragActivityDrawer extends MasterFragActivity {
}
