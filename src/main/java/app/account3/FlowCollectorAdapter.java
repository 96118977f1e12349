/*
 * Flow that hands collection to the wrapped ModalFlow, wrapping the downstream collector in a
 * BookmarkMappingCollector bound to the repository and to a mode picked from kind.
 */
package app.account3;

import app.account.flow.ModalFlow;
import app.coroutines2.CoroutineSingletons;
import coroutine.Collector;
import coroutine.FlowCollectorProducer;
import lang.Unit;
import coroutines.Continuation2;

public final class FlowCollectorAdapter implements FlowCollectorProducer {
    public final ModalFlow $this_unsafeFlow;
    /**
     * Kind 0 selects collector mode 0; any other value, for example 7, selects mode 1.
     */
    public final int kind;
    public final BookmarkRepository this$0;

    public FlowCollectorAdapter(ModalFlow modalFlow, BookmarkRepository bookmarkRepository, int i) {
        this.kind = i;
        this.$this_unsafeFlow = modalFlow;
        this.this$0 = bookmarkRepository;
    }

    @Override
    public final Object collect(Collector collector, Continuation2 continuation2) {
        switch (this.kind) {
            case 0: {
                Object result = this.$this_unsafeFlow.collect(new BookmarkMappingCollector(collector, this.this$0, 0), continuation2);
                // A suspended marker is passed up unchanged so the caller suspends too; any other
                // completion is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.$this_unsafeFlow.collect(new BookmarkMappingCollector(collector, this.this$0, 1), continuation2);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
