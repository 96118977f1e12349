package compose

import state.CompositionContext
import util.collections.ObjectMap

/**
 * Caches composable lambdas per key.
 *
 * A request with the same index and argument as the cached entry is given the same
 * lambda instance. Otherwise a new entry is created for the new parameters.
 */
class ComposableCache(
    val compositionContext: CompositionContext,
    val provider: () -> Any,
) {
    val cache = ObjectMap<Any?, ApiHolder>()

    /**
     * A null code always yields null. On a cache miss the provider must return a MainViewModel, or
     * the cast throws.
     */
    fun getCachedValue(code: Any?): Any? {
        if (code != null) {
            val cached = cache[code]
            if (cached != null) {
                return cached.arg

            } else {
                val model = provider() as MainViewModel
                val value = model.indexOf(code)
                // indexOf reports a missing code as -1, which falls through to null.
                if (value != -1) {
                    return model.valueAt(value)
                }
            }
        }

        return null
    }

    fun getOrCreateLambda(
        i: Int, code: Any?, arg: Any?
    ): Function2<Any?, Int, Any?> {
        val view = cache[code]
        // arg is compared with equals, so an equal but distinct argument still reuses the lambda.
        if (view != null && view.index == i && view.arg == arg) {
            return view.getLambda()
        }

        // This replaces any entry for the code, so at most one lambda is kept per key.
        val item = ApiHolder(this, i, code, arg)
        cache[code] = item
        return item.getLambda()
    }
}
