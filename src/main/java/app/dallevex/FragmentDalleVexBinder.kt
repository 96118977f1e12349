package app.dallevex

import android.view.View
import app.ui.binding.FragmentDalleVexBinding

internal object FragmentDalleVexBinder {
    /**
     * Binds an already-inflated root view into FragmentDalleVexBinding.
     */
    val BINDER: (View) -> FragmentDalleVexBinding =
        FragmentDalleVexBinding::bind
}
