/*
 * Lazily resolves a view model store owner and returns, depending on variant, either its
 * ViewModelStore or its default creation extras.
 */
package app.dailymotion

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerSupplier(
    val owner: Lazy<ViewModelStoreOwner>,
    val variant: Int,
) : () -> Any {
    // Even variants supply the owner's ViewModelStore, all others its default creation extras.
    override fun invoke(): Any = when (variant) {
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> owner.value.viewModelStore
        else -> {
            val value = owner.value
            val factory = value as? HasDefaultViewModelProviderFactory
            // Owners without a default factory get empty extras.
            factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
