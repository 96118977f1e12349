/*
 * Forwards a toggled Boolean from a filter callback to the function returned by the chip model's
 * onToggle and returns B_2.a. Every kind takes the same path.
 */
package app.ui.input;

import com.ldf.tele7.ui.component.xml.TvGridFilter;

import app.tvgrid.viewitem.TvGridFilterChip;

import Cc.l;

import oc.B_2;

public final class TvGridFilterAction implements l {
    public final TvGridFilterChip model;
    public final int kind;

    public TvGridFilterAction(TvGridFilterChip model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override // Cc.l
    public Object invoke(Object value) {
        kotlin.Unit result = B_2.a;
        TvGridFilterChip part = this.model;
        // The incoming value must be a Boolean or null; it stays a Boolean object, so a null is
        // passed to the toggle function as is rather than being unboxed.
        Boolean prime = (Boolean) value;
        switch (this.kind) {
            case 0:
                int mask = TvGridFilter.DEFAULT_FLAGS;
                part.onToggle().invoke(prime);
                return result;
            case 1:
                int flags = TvGridFilter.DEFAULT_FLAGS;
                part.onToggle().invoke(prime);
                return result;
            default:
                int flags2 = TvGridFilter.DEFAULT_FLAGS;
                part.onToggle().invoke(prime);
                return result;
        }
    }
}
