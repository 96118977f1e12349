package managers

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt's fragment component manager under the name that the injected fragments use; the companion
 * finds the activity behind a fragment's wrapped context.
 */
class ComponentManager(fragment: Fragment) : FragmentComponentManager(fragment) {
    companion object {
        fun findActivity(context: Context): Context = FragmentComponentManager.findActivity(context)
    }
}
