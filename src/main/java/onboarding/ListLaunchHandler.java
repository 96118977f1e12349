/*
 * On each call with a list, starts a coroutine in the stored A_2 scope that works on the pager
 * state. Kind 0 launches a PagerRefreshLambda, 1 a PagerScrollLambda, and any other kind a
 * SelroDorDelayJob. The list is cast but never passed on.
 */
package onboarding;

import N.F_2;

import Zd.A_2;
import Zd.C_2;

import app.selrodor.SelroDorDelayJob;

import java.util.List;

import oc.B_2;

public final class ListLaunchHandler implements Cc.l {
    public final int kind;
    public final A_2 content;
    public final F_2 source;

    public ListLaunchHandler(A_2 coroutineScope, N.b_2 pagerState, int i) {
        this.kind = i;
        this.content = coroutineScope;
        // The constructor takes an N.b_2 and stores it in an F_2 field, and that field is what
        // every launched job receives.
        this.source = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-List argument throws ClassCastException here, while null passes the cast.
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                C_2.v(this.content, null, null, new PagerRefreshLambda(this.source, null), 3);
                break;
            case 1:
                C_2.v(this.content, null, null, new PagerScrollLambda(this.source, null), 3);
                break;
            default:
                C_2.v(this.content, null, null, new SelroDorDelayJob(this.source, null), 3);
                break;
        }
        return B_2.a;
    }
}
