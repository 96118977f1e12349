/*
 * Wraps one of two composable calls in a two-argument function so the call can run later with a
 * composer. The first constructor sets value to 0 and routes invoke to AppUtils.EpisodeList with a
 * list and a DetailProgramViewModel. The second sets value to 1 and routes invoke to
 * ListScreens.ItemList with a com.bumptech.glide.d_2 target and an ArrayList. Both branches pass
 * the stored fields as arguments and return B_2.a.
 */
package app.compose.lambdas;

import app.detail.DetailProgramViewModel;

import java.util.ArrayList;
import java.util.List;

import oc.B_2;

import app.reflect.AppUtils;

import ui.ListScreens;

public final class ComposeBlockInvoker implements Cc.o_2 {
    /**
     * Chooses the invoke branch: 0 from the first constructor, 1 from the second. The source and
     * flowState fields hold different types in each case, so the casts in invoke only hold while
     * value matches the constructor that was used.
     */
    public final int value;
    public final Cc.a_2 content;
    public final Object source;
    public final boolean enabled;
    public final Object flowState;
    public final int changed;

    public ComposeBlockInvoker(Cc.a_2 content, List source, boolean enabled, DetailProgramViewModel flowState, int changed) {
        this.value = 0;
        this.content = content;
        this.source = source;
        this.enabled = enabled;
        this.flowState = flowState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.value) {
            case 0:
                List list = (List) this.source;
                DetailProgramViewModel detailProgramViewModel = (DetailProgramViewModel) this.flowState;
                // changed | 1 sets the lowest bit before it goes through i0.s_2.H; for example,
                // changed 4 becomes 5.
                AppUtils.EpisodeList(this.content, list, this.enabled, detailProgramViewModel, (i0.m) obj, i0.s_2.H(this.changed | 1));
                return B_2.a;
            default:
                com.bumptech.glide.d_2 target = (com.bumptech.glide.d_2) this.source;
                ArrayList arrayList = (ArrayList) this.flowState;
                int i = this.changed;
                i0.m composer = (i0.m) obj;
                ((Number) obj2).getClass();
                int flags = i0.s_2.H(i | 1);
                ListScreens.ItemList(target, arrayList, this.enabled, this.content, composer, flags);
                return B_2.a;
        }
    }

    public ComposeBlockInvoker(com.bumptech.glide.d_2 source, ArrayList flowState, boolean enabled, Cc.a_2 content, int changed) {
        this.value = 1;
        this.source = source;
        this.flowState = flowState;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }
}
