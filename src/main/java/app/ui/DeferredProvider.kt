/*
 * Defers one of three computations until invoked, chosen by the kind set at construction. Kind 0
 * inflates a view binding with the activity's layout inflater. Kind 1 builds a type from the
 * holder's type constructor, with a lazily resolved scope. Any other kind copies each member of
 * the value holder for the owner passed as getter and collects the copies into a new list.
 */
package app.ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ldf.tele7.ui.BaseActivity
import containers.CompactList
import descriptors.DeclarationDescriptor
import descriptors.ValueHolder
import descriptors.ViewHolderContext
import providers.DelegatingProvider
import scopes.LazyScope
import storage.LockingStorageManager
import types.Owner
import types.TypeAttributes
import types.TypeFactory

class DeferredProvider : () -> Any? {
    /**
     * The binding constructor always sets 0; the descriptor constructor passes its value through
     * unchecked.
     */
    private val kind: Int
    private val getter: Any?
    private val owner: Any

    constructor(bindingFactory: (LayoutInflater) -> ViewBinding, activity: BaseActivity) {
        kind = 0
        getter = bindingFactory
        owner = activity
    }

    constructor(owner: DeclarationDescriptor, getter: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.getter = getter
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = owner as BaseActivity
                val factory = getter as (LayoutInflater) -> ViewBinding
                return factory(activity.layoutInflater)
            }
            1 -> {
                val attributes = TypeAttributes.Empty
                val holder = owner as ViewHolderContext
                val constructor = holder.typeConstructor()
                // The scope is resolved lazily and without locking.
                val provider = DelegatingProvider(this, 1)
                return TypeFactory.create(
                    LazyScope(LockingStorageManager.NO_LOCKS, provider),
                    attributes,
                    constructor,
                    emptyList(),
                    false
                )
            }
            else -> {
                // For kinds other than 0 and 1, owner must be a ValueHolder and getter an Owner,
                // or these casts throw ClassCastException.
                val plugins = owner as ValueHolder
                val result = CompactList<Any?>()
                for (plugin in plugins.members()) {
                    result.add(plugin.copyFor(getter as Owner))
                }
                return result
            }
        }
    }
}
