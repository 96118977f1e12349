package app.di;

public final class ObjectProvider implements gc.d_2 {
    @Override  // gc.d_2
    public final Object get() {
        // Returns a new instance on each call and keeps nothing between calls.
        return new cc.h_2();
    }
}
