package app.flow2;

import app.coroutines2.CoroutineSingletons;

import app.ui.support.BufferOverflow;

import coroutine.Channel;
import coroutine.FlowKt;

import lang.Unit;

import continuations.Continuation2;

public final class EventChannel {
    public final Channel events;

    public EventChannel() {
        // Capacity 1 with DROP_OLDEST, so a pending event can be displaced by a newer one.
        this.events = FlowKt.createChannel(1, BufferOverflow.DROP_OLDEST);
    }

    public final Object send(BlockPayload event, Continuation2 continuation) {
        Object emit = events.emit(event, continuation);
        // Returns the suspension marker unchanged so the caller suspends; any other result is
        // reported as Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    public final void trySend(BlockPayload event) {
        events.trySend(event);
    }
}
