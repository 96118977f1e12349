package detailprogram

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The detail route's effect (run as a suspend block with the effect's scope): each message that
 * the view model sends shows as a toast, until the effect leaves the composition.
 */
class SideEventCollector(val sideEvents: SharedFlow<*>, val context: Context?, val completion: Any?) : Cc.o_2 {

    private val collect: suspend () -> Unit = {
        sideEvents.collect { message -> Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        collect.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
