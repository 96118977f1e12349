/*
 * Adapts a FlowWrapper. Each collect wraps the downstream collector in a FlowMapper whose int code
 * depends on kind, then collects the wrapped flow into it. The four branches differ only in that
 * code; suspension is passed through unchanged, and a finished collect is reported as Unit.
 */
package app.account.flow;

import app.mapping.FlowMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Kind int selects which FlowMapper variant wraps the collector:
 *   0 -> FlowMapper(2)
 *   1 -> FlowMapper(3)
 *   2 -> FlowMapper(6)
 *   other -> FlowMapper(9)
 */
public final class ChoiceFlowCollector implements Flow {
    public final int kind;
    public final FlowWrapper cachedFlow;

    public ChoiceFlowCollector(FlowWrapper flow, int subType) {
        this.kind = subType;
        this.cachedFlow = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                FlowMapper intMapper1 = new FlowMapper(collector, 2);
                Object collectResult1 = this.cachedFlow.collect(intMapper1, continuation);
                // If cachedFlow.collect returned COROUTINE_SUSPENDED, that marker is returned so
                // the caller suspends; any other return value is replaced by Unit.INSTANCE. For
                // example, kind 5 falls to default and wraps with code 9, and a collect that
                // finishes without suspending yields Unit.
                return collectResult1 != suspended ? Unit.INSTANCE : collectResult1;
            case 1:
                FlowMapper intMapper2 = new FlowMapper(collector, 3);
                Object collectResult2 = this.cachedFlow.collect(intMapper2, continuation);
                return collectResult2 != suspended ? Unit.INSTANCE : collectResult2;
            case 2:
                FlowMapper intMapper3 = new FlowMapper(collector, 6);
                Object collectResult3 = this.cachedFlow.collect(intMapper3, continuation);
                return collectResult3 != suspended ? Unit.INSTANCE : collectResult3;
            default:
                FlowMapper intMapper4 = new FlowMapper(collector, 9);
                Object collectResult4 = this.cachedFlow.collect(intMapper4, continuation);
                return collectResult4 != suspended ? Unit.INSTANCE : collectResult4;
        }
    }
}
