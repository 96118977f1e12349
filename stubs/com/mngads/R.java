/*
 * Stand-in for the resources of the mngads (Madvertise) ad SDK (not served by Maven Central):
 * its one id that the program's layouts use, merged with the program's own as a build merges
 * library ids.
 */
package com.mngads;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int image = com.ldf.tele7.view.R.id.image;

        private id() {
        }
    }
}
