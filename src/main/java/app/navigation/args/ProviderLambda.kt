package app.navigation.args

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner of a fragment's view models: modes 12, 19, 21 and 23 ask source (the owner
 * supplier that another ProviderLambda is) for it; every other mode is source itself (the
 * fragment).
 */
class ProviderLambda(
    private val source: Any,
    private val mode: Int,
) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = when (mode) {
        12, 19, 21, 23 -> (source as () -> ViewModelStoreOwner).invoke()
        else -> source as ViewModelStoreOwner
    }
}
