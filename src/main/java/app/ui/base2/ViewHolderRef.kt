/*
 * Pairs a holder id with a weak reference that lets the holder be collected.
 */
package app.ui.base2

import java.lang.ref.WeakReference

data class ViewHolderRef(
    val id: String,
    val reference: WeakReference<SavedStateHolder>,
)
