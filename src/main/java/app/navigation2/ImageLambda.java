/*
 * Holds an image call's inputs: modifier, url, placeholder resource, NavigationStyle shape,
 * content description and click callback. When the runtime invokes it with a composer, it forwards
 * them unchanged to glide.c_2.o with recomputed change flags, then returns oc.B_2.a.
 */
package app.navigation2;

import app.ui.NavigationStyle;

public final class ImageLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final String url;
    public final int placeholder;
    public final NavigationStyle shape;
    public final String contentDescription;
    public final Cc.a_2 onClick;
    public final int changed;
    public final int flags;

    public ImageLambda(w0.r_2 modifier, String url, int placeholder, NavigationStyle shape, String contentDescription, Cc.a_2 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.url = url;
        this.placeholder = placeholder;
        this.shape = shape;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        ((Integer) p2).getClass();
        // changed is OR-ed with 1 before i0.s_2.H, so a saved 0 becomes 1.
        int changedFlags = i0.s_2.H(this.changed | 1);
        com.bumptech.glide.c_2.o(this.modifier, this.url, this.placeholder, this.shape, this.contentDescription, this.onClick, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
