package Zd

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** kotlinx.coroutines under the shrunk names that the view models use. */
typealias w_2 = kotlinx.coroutines.CoroutineDispatcher

/** The scope that the compiled screens remember and launch in. */
typealias A_2 = CoroutineScope

/** The coroutine builders, as the compiled code calls them. */
object C_2 {
    /**
     * launch with its defaults: bit 1 of [mask] takes no extra context, bit 2 the default start,
     * as the compiled calls pass null for them.
     */
    @JvmStatic
    fun v(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block,
        )
}
