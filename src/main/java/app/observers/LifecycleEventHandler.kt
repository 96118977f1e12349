/*
 * Reacts to lifecycle events of the observed owner, choosing its behaviour by the tag given at
 * construction. For tag 0 the delegate is cast to ProfileHolder, and its payload of DebugCallback
 * entries is copied under the holder's lock on each ON_START and ON_STOP. On ON_STOP, behind
 * DebugFlags checks, the remote config and a further flag, every pending entry of the EventQueue
 * from ServiceLocator is passed to send, with optional debug logs. Beyond delegate and tag, the
 * handler keeps no state of its own.
 */
package app.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.services.ServiceLocator
import Gb.RemoteConfigRepository
import eventqueue.EventQueue
import eventqueue.QueuedEvent
import levels.LogLevels
import logging.LogOutput
import profileinstall.ProfileHolder
import sdk.DebugCallback
import sdk.DebugFlags

class LifecycleEventHandler(val delegate: Any, val tag: Int) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Only tag 0 has a branch here. Any other tag throws UnsupportedOperationException on the
        // first event it receives rather than at construction.
        when (tag) {
            0 -> {
                // This cast throws ClassCastException when the event arrives if tag 0 was paired
                // with a delegate that is not a ProfileHolder.
                val processor = delegate as ProfileHolder
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        println("notifyOnMoveToForeground")
                        val listeners: MutableSet<DebugCallback> = mutableSetOf<DebugCallback>().apply {
                            // The payload is copied into a new set while holding the processor's
                            // monitor, so the loop below walks this copy rather than the live
                            // collection.
                            synchronized(processor) { addAll(processor.payload) }
                        }

                        for (listener: DebugCallback in listeners) {
                            // listeners take no action on foreground
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        println("notifyOnMoveToBackground")

                        val listeners: MutableSet<DebugCallback> = mutableSetOf<DebugCallback>().apply {
                            synchronized(processor) { addAll(processor.payload) }
                        }

                        // The checks and the send run once per listener in the snapshot, so an
                        // empty payload means nothing is sent at all.
                        for (listener: DebugCallback in listeners) {
                            if (DebugFlags.isSdkAllowed()) {
                                // A missing config or a null sdkEnabled both fall back to true.
                                // For example, config == null gives sdkEnabled = true, and the
                                // send path continues.
                                val sdkEnabled: Boolean = (ServiceLocator.getRemoteConfigProvider() as RemoteConfigRepository).config?.sdkEnabled
                                    ?: true
                                if (sdkEnabled) {
                                    // The send is skipped when the SDK is allowed and enabled but
                                    // not started.
                                    if (!rb.c_2.c) {
                                        continue
                                    }

                                    val eventQueue: EventQueue =
                                        ServiceLocator.getEventQueue()
                                    val pending: Map<String, QueuedEvent> = eventQueue.events

                                    // This isSdkEnabled check is separate from isSdkAllowed above.
                                    // When it is false, the pending events stay queued and only a
                                    // warning is logged in debug builds.
                                    if (DebugFlags.isSdkEnabled()) {
                                        val message = "EventQueue will send ${pending.size} pending events"
                                        if (DebugFlags.debug) {
                                            LogOutput.current.prepare()
                                            LogLevels.info()
                                            println(message)
                                        }
                                        // The loop walks a copy of the map, so it is unaffected if
                                        // send changes eventQueue.events while iterating.
                                        for ((path: String, queuedEvent: QueuedEvent) in pending.toMap()) {
                                            eventQueue.send(path, queuedEvent)
                                        }
                                    } else if (DebugFlags.debug) {
                                        LogOutput.current.prepare()
                                        LogLevels.warn()
                                        println("SDK disabled. Event won't send")
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }

            // The other tags are in LifecycleEventHandlerParts.kt, out of the build.
            else -> throw UnsupportedOperationException("LifecycleEventHandler tag $tag is out of the build")
        }
    }
}
