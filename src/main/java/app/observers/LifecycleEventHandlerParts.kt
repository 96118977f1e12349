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

/**
 * The tags of [LifecycleEventHandler] other than 0, moved here unchanged from its
 * onStateChanged(); this file stays out of the build (excluded.txt): the navigation holders
 * and the fragment navigator internals that they call exist nowhere in the tree. Nothing in
 * the build makes a LifecycleEventHandler of these tags.
 */
internal fun LifecycleEventHandler.onOtherStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (tag) {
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
