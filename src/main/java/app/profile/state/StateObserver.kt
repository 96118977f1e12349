package app.profile.state

import androidx.fragment.app.N_2

/** Told when the state of an activity's entry changes. */
interface StateObserver {
    fun onStateChanged(entry: N_2)
}
