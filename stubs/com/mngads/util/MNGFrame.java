/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads.util;

/** A banner's size in dp. */
public class MNGFrame {
    private final int width;
    private final int height;

    public MNGFrame(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
