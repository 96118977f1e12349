package app.article

import app.article.flow.SyncCoordinator
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several call sites; [switcher] selects the behaviour and
 * [receiver] / [argument] hold the values captured by that call site.
 */
class CaseCollector(
    @JvmField val switcher: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : FlowCollector<Any?> {
    /**
     * Each branch casts receiver, argument and value to fixed types. A switcher paired with the
     * wrong values fails with ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (switcher) {
            15 -> {
                val contents = value as List<*>
                val includedState = (receiver as SyncCoordinator).isIncluded
                val contained = app.ui.common.M_2.I(argument as String, contents)
                // Recomputed on every emission, so the state follows the latest list.
                includedState.value = contained
            }
            // The other switchers are in CaseCollectorParts.kt, out of the build.
            else -> throw UnsupportedOperationException("CaseCollector switcher $switcher is out of the build")
        }
    }
}
