package app.observers

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.NavigationFragmentNavigator
import app.services.ServiceLocator
import Gb.RemoteConfigRepository
import diagnostics.Diagnostics
import events.EventQueue
import events.PendingEvent
import nav.NavControllerHolder
import profileinstall.ProfileHolder
import sdk.DebugCallback
import sdk.DebugFlags
import tracking.StartStopTracker
import util.MapUtilsKt

class LifecycleEventHandler(val delegate: Any, val tag: Int) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // tag decides which type delegate is cast to; a mismatched pair throws ClassCastException
        // on the first event.
        when (tag) {
            0 -> {
                val processor = delegate as ProfileHolder
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        println("notifyOnMoveToForeground")
                        val members: MutableSet<DebugCallback> = mutableSetOf<DebugCallback>().apply {
                            // The listeners are copied under the holder's lock, so the loop runs
                            // without the lock and is unaffected by later changes to payload.
                            synchronized(processor) { addAll(processor.payload) }
                        }

                        for (listener: DebugCallback in members) {
                            // listeners take no action on foreground
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        println("notifyOnMoveToBackground")

                        val listeners1: MutableSet<DebugCallback> = mutableSetOf<DebugCallback>().apply {
                            synchronized(processor) { addAll(processor.payload) }
                        }

                        // The send work below runs once per listener; with an empty set nothing is
                        // sent.
                        for (listener: DebugCallback in listeners1) {
                            if (DebugFlags.isSdkAllowed()) {
                                // A missing remote config counts as enabled.
                                val sdkEnabled: Boolean = (ServiceLocator.getRemoteConfigProvider() as RemoteConfigRepository).config?.sdkEnabled
                                    ?: true
                                if (sdkEnabled) {
                                    // This throw escapes the lifecycle callback when the SDK is
                                    // allowed and enabled but not started.
                                    if (!rb.c_2.c) {
                                        throw IllegalStateException("Sdk was not initialized. Please call Ope.start() first")
                                    }

                                    val eventQueue: EventQueue =
                                        ServiceLocator.getEventQueue()
                                    val pending: Map<String, PendingEvent> = eventQueue.pendingEvents

                                    if (DebugFlags.isSendEnabled()) {
                                        val message = "EventQueue will send ${pending.size} pending events"
                                        if (DebugFlags.debugLogging) {
                                            Diagnostics.instance.beforeLog()
                                            ProfileHolder.prepareLog()
                                            println(message)
                                        }
                                        // This walks a copy, so sendPending never runs against the
                                        // live map mid-iteration.
                                        for ((path: String, event1: PendingEvent) in MapUtilsKt.copyOf(pending)) {
                                            eventQueue.sendPending(path, event1)
                                        }
                                    } else if (DebugFlags.debugLogging) {
                                        Diagnostics.instance.beforeLog()
                                        ProfileHolder.prepareLog()
                                        println("SDK disabled. Event won't send")
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                val endTime = delegate as NavControllerHolder
                endTime.state = event.targetState
                // State is stored even without a nav controller, but blocks are only updated once
                // one is set.
                endTime.navController?.let {
                    endTime.blocks.forEach {
                        it.state = event.targetState
                        it.refresh()
                    }
                }
            }

            2 -> if (event == Lifecycle.Event.ON_DESTROY) {
                // the last entry whose tag matches the destroyed fragment gets its transition marked complete
                val fragment = source as Fragment
                val entry = (delegate as NavigationFragmentNavigator).state()
                    .transitions
                    .flow
                    .value
                    .asSequence()
                    .lastOrNull { entry -> entry.tag == fragment.getTag() }
                // With no matching entry nothing is marked.
                if (entry != null) {
                    // Level 2 is Log.VERBOSE.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source lifecycle reaching DESTROYED"
                        )
                    }
                    delegate.state()
                        .markComplete(entry)
                }
            }

            else -> when (event) {
                // Any tag other than 0, 1 or 2 lands here.
                Lifecycle.Event.ON_START -> (delegate as StartStopTracker).started = true
                Lifecycle.Event.ON_STOP -> (delegate as StartStopTracker).started = false
                else -> {}
            }
        }
    }
}
