/*
 * Bundles several unrelated zero-argument actions into one Function0, where kind decides what
 * invoke does with receiver. It can forward a header icon click for ItemsState (0) or EntriesState
 * (4), build an intersected type-parameter scope (1), or collect functions and variables for every
 * owner name (2). It can also return receiver as a list (3), group key infos by key (5), or, for
 * any other kind, return flow().
 */
package ui.components

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import app.account.flow.UserServerFlowProvider
import entries.EntriesState
import i0.Q_2
import i0.S_2
import items.ItemsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import names.SymbolName
import scopes.Scopes
import typeparams.TypeParameterEntry
import typescope.MemberScopeCollector
import typescope.TypeParameterBase
import x.a
import x.b
import x.c
import x.f

class ValueProvider(
    val receiver: Any?,
    val kind: Int,
) : Function0<Any?> {

    /**
     * The secondary constructor fixes kind to 6, which no branch names and so reaches flow().
     */
    constructor(getMeAsFlowUseCase: UserServerFlowProvider) : this(getMeAsFlowUseCase, 6)

    /**
     * Whether a user is signed in, as a flow. Throws ClassCastException unless receiver is a
     * UserServerFlowProvider.
     */
    fun flow(): Flow<Boolean> {
        val source = (receiver as UserServerFlowProvider).invoke()
        // Each emission from the provider becomes true when non-null and false when null.
        return source.map { it != null }
    }

    override fun invoke(): Any? {
        val mode = kind
        val unit = Unit
        val target = receiver
        return when (mode) {
            0 -> {
                (target as ItemsState).header.onIconClick.invoke()
                unit
            }
            1 -> {
                // Kind 1 intersects the descriptor's upper bounds under a description naming the
                // type parameter.
                val entry = target as TypeParameterEntry
                val description = "Scope for type parameter " + (entry.name as SymbolName).asString
                Scopes.intersect((entry.descriptor as TypeParameterBase).upperBounds, description)
            }
            2 -> {
                val collector = target as MemberScopeCollector
                // A HashSet collects the results, so a member returned for more than one name is
                // kept once.
                val collection: MutableCollection<Any?> = HashSet()
                // A null name calls reportNull(5) and then throws NullPointerException, stopping
                // the whole collection.
                for (name in collector.owner.names.invoke() as Set<SymbolName?>) {
                    if (name == null) {
                        MemberScopeCollector.reportNull(5)
                        throw NullPointerException()
                    }
                    collection.addAll(collector.functions.invoke(name) as Collection<Any?>)
                    collection.addAll(collector.variables.invoke(name) as Collection<Any?>)
                }
                collection
            }
            // Kind 3 only casts receiver and returns it; a non-list throws ClassCastException.
            3 -> target as List<*>
            4 -> {
                (target as EntriesState).header.onIconClick.invoke()
                unit
            }
            5 -> {
                // Groups the key infos by their joined key
                val keyInfos = (target as i0.l0_2).a
                val size = keyInfos.size
                val map = MutableScatterMap<Any?, Any?>(size)
                val count = keyInfos.size
                for (index in 0 until count) {
                    val info = keyInfos[index] as S_2
                    var entry: Any? = info
                    val objectKey = info.b
                    val key = info.a
                    // Only infos with a non-null b get a Q_2 key combining it with the int key;
                    // others use the int alone, so equal ints with different b values land in
                    // separate slots.
                    val joinedKey: Any?
                    if (objectKey != null) {
                        val boxedKey: Int? = key
                        val keyObject = info.b
                        joinedKey = Q_2(keyObject, boxedKey)
                    } else {
                        joinedKey = key
                    }
                    val slot = map.f(joinedKey)
                    // A negative slot means the key is absent, and slot.inv() gives the index to
                    // write; for example, slot -4 writes at index 3.
                    val isNew = slot < 0
                    val existing: Any? = if (isNew) null else map.c[slot]
                    // One info is stored bare. A second turns the slot into a MutableObjectList holding both,
                    // and later ones are appended to it.
                    if (existing != null) {
                        if (existing is androidx.collection.MutableObjectList<*>) {
                            (existing as MutableObjectList<Any?>).a(entry)
                            entry = existing
                        } else {
                            val list = MutableObjectList<Any?>(2)
                            list.a(existing)
                            list.a(entry)
                            entry = list
                        }
                    }
                    if (isNew) {
                        val insertAt = slot.inv()
                        map.b[insertAt] = joinedKey
                        map.c[insertAt] = entry
                    } else {
                        map.c[slot] = entry
                    }
                }
                k0.a_2(map)
            }
            else -> flow()
        }
    }
}
