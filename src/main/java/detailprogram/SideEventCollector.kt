package detailprogram

import android.content.Context
import app.detail.CollectActionsLambda
import app.share.UiAction
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The detail route's effect (run as a suspend block with the effect's scope): each action that
 * the view model sends (a toast, the share sheet) runs in the context, until the effect leaves the
 * composition.
 */
class SideEventCollector(val sideEvents: SharedFlow<*>, val context: Context?, val completion: Any?) : Cc.o_2 {

    @Suppress("UNCHECKED_CAST")
    private val collect: suspend () -> Unit = { CollectActionsLambda(sideEvents as SharedFlow<UiAction>, context!!)() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        collect.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
