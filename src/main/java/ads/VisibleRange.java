package ads;

/** The part of the feed widget that is visible, from its top to its bottom, in pixels. */
public final class VisibleRange {
    public final int top;
    public final int bottom;

    public VisibleRange(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }
}
