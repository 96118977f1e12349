/*
 * Reading owner.value on each call forces the lazy owner the first time, so the owner must be
 * resolvable by then. Variants 0 and 2 return the store. Variant 1 and every other value return
 * the default extras, or CreationExtras.Empty when the owner has no default factory, so this path
 * never returns null.
 */
package app.onboarding.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies either the view model store or the default creation extras of a lazily resolved owner,
 * depending on [variant].
 */
class ViewModelStoreSupplier(val owner: Lazy<ViewModelStoreOwner>, val variant: Int) : () -> Any {
  public override fun invoke(): Any {
    when (variant) {
      0 -> return owner.value.viewModelStore
      1 -> {
        val value = owner.value
        val factory = if (value is HasDefaultViewModelProviderFactory) value else null
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
      }
      2 -> return owner.value.viewModelStore
      else -> {
        val value = owner.value
        val factory = if (value is HasDefaultViewModelProviderFactory) value else null
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
      }
    }
  }
}
