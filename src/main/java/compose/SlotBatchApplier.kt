/*
 * Stages keyed slot records and commits them in one batch. commitPreparedSlots installs the passed
 * LayoutScope as currentProvider and copies every key held in slotTable into tracker. It then
 * drops the incoming records' keys from both, and sorts the insertion, removal, move and reorder
 * lists with APICredentials comparators, using the scratch lane array filled by
 * snapshotDisplacements. At the end it places moves in front of records and reorders behind them,
 * then empties the staging lists and tracker. clearSlots walks slotTable's values and then empties
 * the table.
 */
package compose

import layout.LayoutScope
import tasks.TaskScope
import ui.NodeElement
import util.collections.ObjectMap
import util.collections.ObjectSet

class SlotBatchApplier {
    /**
     * Set to the provider of the latest commitPreparedSlots call and left there; the previous
     * value is only used inside that call, to sort insertions and removals.
     */
    var currentProvider: LayoutScope? = null
    /**
     * Keyed by record key; its occupied keys seed tracker during a commit, and each incoming
     * record's key is removed from it.
     */
    val slotTable = ObjectMap<Any?, Any?>()
    /**
     * Scratch key set, filled from slotTable during a commit and cleared at its end.
     */
    val tracker = ObjectSet<Any?>()
    /**
     * The four staging lists are sorted with APICredentials in modes 2, 0, 3 and 1 respectively,
     * and all four are emptied after a commit.
     */
    val insertions = ArrayList<ElementTargetZone>()
    val removals = ArrayList<ElementTargetZone>()
    val moves = ArrayList<ElementTargetZone>()
    val reorders = ArrayList<ElementTargetZone>()
    val pending = ArrayList<Any?>()
    val listener: NodeElement = SlotNodeElement(this)

    fun lookupSlot(index: Int, key: Any?) {
        slotTable[key].onLoadError()
    }

    /**
     * Returns 0 when no entries are pending.
     */
    fun takeFirstPending(): Long {
        if (pending.isNotEmpty()) {
            pending[0].onLoadError()
            throw NullPointerException()
        }
        return 0L
    }

    fun commitPreparedSlots(
        startOffset: Int,
        endOffset: Int,
        records: ArrayList<ElementTargetZone>,
        provider: LayoutScope?,
        context: TaskScope,
        isVisible: Boolean,
        laneCount: Int,
        parentIsActive: Boolean,
        parentId: Int,
        startInDeferred: Int
    ) {
        // The old provider is kept so that insertion and removal sorting uses the scope from
        // before this call, while moves and reorders use the new one.
        val oldProvider = currentProvider
        currentProvider = provider
        
        val recordsSize = records.size
        for (i in 0 until recordsSize) {
            val targetZone = records[i]
            val size = targetZone.count()
            for (index in 0 until size) {
                targetZone.slotAt(index)
            }
        }

        // With an empty slotTable the commit stops here, so the staging lists and tracker are not
        // cleared on this path.
        if (slotTable.isEmpty()) {
            clearSlots()
            return
        }

        records.first()
        // Insertions and removals are only sorted when this is not a subtree, meaning the node is
        // visible or its parent is inactive, and an earlier provider exists; for example,
        // isVisible=false with parentIsActive=true skips both lists.
        val isSubtree = !isVisible && parentIsActive
        
        val distinctParents = tracker
        val slotMap = slotTable
        val keys = slotMap.keys
        val metadata = slotMap.metadata
        val metaSize = metadata.size - 2
        // Walk the metadata groups and collect the key of every occupied slot.
        if (metaSize >= 0) {
            var index = 0
            while (true) {
                var metaData = metadata[index]
                if ((metaData.inv() shl 7 and metaData and -9187201950435737472L) != -9187201950435737472L) {
                    // Number of slots to check in this group: 8 for every group before the last
                    // and 7 for the last; with metaSize=1, group 0 checks 8 slots, group 1 checks
                    // 7, and then the walk ends.
                    val emptySlots = 8 - (index - metaSize).inv().ushr(31)
                    for (slot in 0 until emptySlots) {
                        // A metadata byte below 128 marks an occupied slot, whose key sits at
                        // group index * 8 + slot.
                        if ((metaData and 255L) < 128L) {
                            distinctParents.add(keys[(index shl 3) + slot])
                        }
                        metaData = metaData shr 8
                    }
                    if (emptySlots != 8) break
                }
                if (index == metaSize) break
                index++
            }
        }

        for (i in 0 until recordsSize) {
            val targetZone = records[i]
            // Taking each record's key out of tracker leaves it holding only the slotTable keys
            // that have no record in this batch.
            distinctParents.remove(targetZone.key)
            val size = targetZone.count()
            for (index in 0 until size) {
                targetZone.slotAt(index)
            }
            val element = targetZone.key
            // The record's key is also taken out of slotTable, so the leftover-key walk below
            // cannot find it.
            slotMap.remove(element).onLoadError()
        }

        // One counter per lane; snapshotDisplacements indexes it by each zone's lane range, so
        // every range must stay below laneCount.
        val scratch = IntArray(laneCount)
        val insertList = insertions
        val removalList = removals
        
        if (!isSubtree) {
            if (oldProvider != null) {
                if (insertList.isNotEmpty()) {
                    if (insertList.size > 1) {
                        insertList.sortWith(APICredentials(oldProvider, 2))
                    }
                    if (insertList.isNotEmpty()) {
                        val zone = insertList[0]
                        snapshotDisplacements(scratch, zone)
                        val slotData = slotMap[zone.key]!!
                        slotData.onLoadError()
                        zone.start(0)
                        throw NullPointerException()
                    } else {
                        scratch.fill(0)
                    }
                }
                
                if (removalList.isNotEmpty()) {
                    if (removalList.size > 1) {
                        removalList.sortWith(APICredentials(oldProvider, 0))
                    }
                    if (removalList.isNotEmpty()) {
                        val zone = removalList[0]
                        snapshotDisplacements(scratch, zone)
                        val slotData = slotMap[zone.key]!!
                        slotData.onLoadError()
                        zone.start(0)
                        throw NullPointerException()
                    } else {
                        scratch.fill(0)
                    }
                }
            }
        }

        val keysStored = distinctParents.keys
        val metaStored = distinctParents.metadata
        val storedMetaSize = metaStored.size - 2
        // Look up every key that is still left in the tracked set.
        if (storedMetaSize >= 0) {
            var index = 0
            while (true) {
                var metaData = metaStored[index]
                if ((metaData.inv() shl 7 and metaData and -9187201950435737472L) != -9187201950435737472L) {
                    val emptySlots = 8 - (index - storedMetaSize).inv().ushr(31)
                    for (slot in 0 until emptySlots) {
                        if ((metaData and 255L) < 128L) {
                            slotMap[keysStored[(index shl 3) + slot]].onLoadError()
                        }
                        metaData = metaData shr 8
                    }
                    if (emptySlots != 8) break
                }
                if (index == storedMetaSize) break
                index++
            }
        }

        val moveList = moves
        if (moveList.isNotEmpty()) {
            if (moveList.size > 1) {
                moveList.sortWith(APICredentials(provider, 3))
            }
            if (moveList.isNotEmpty()) {
                val zone = moveList[0]
                val slotData = slotMap[zone.key]!!
                slotData.onLoadError()
                snapshotDisplacements(scratch, zone)
                if (isVisible) {
                    records.last().start(0)
                }
                throw NullPointerException()
            } else {
                scratch.fill(0)
            }
        }

        val reorderList = reorders
        if (reorderList.isNotEmpty()) {
            if (reorderList.size > 1) {
                reorderList.sortWith(APICredentials(provider, 1))
            }
            if (reorderList.isNotEmpty()) {
                val zone = reorderList[0]
                slotMap[zone.key]!!.onLoadError()
                snapshotDisplacements(scratch, zone)
                throw NullPointerException()
            }
        }

        // Moves go to the front in reverse sorted order and reorders go to the end, so records'
        // own entries sit between them.
        moveList.reverse()
        records.addAll(0, moveList)
        records.addAll(reorderList)
        
        // Emptying the staging lists and tracker here keeps one commit's entries out of the next.
        insertList.clear()
        removalList.clear()
        moveList.clear()
        reorderList.clear()
        distinctParents.clear()
    }

    /**
     * Walks slotTable's values group by group with the same occupancy test commitPreparedSlots
     * uses on keys, then empties the table; an empty table is left as it is.
     */
    fun clearSlots() {
        val slots = slotTable
        if (slots.isNotEmpty()) {
            val items = slots.values
            val metaData = slots.metadata
            val limit = metaData.size - 2
            if (limit >= 0) {
                var index = 0
                while (true) {
                    var metaValue = metaData[index]
                    if ((metaValue.inv() shl 7 and metaValue and -9187201950435737472L) != -9187201950435737472L) {
                        val itemsToCheck = 8 - (index - limit).inv().ushr(31)
                        for (slot in 0 until itemsToCheck) {
                            if ((metaValue and 255L) < 128L) {
                                items[(index shl 3) + slot].onLoadError()
                                throw NullPointerException()
                            }
                            metaValue = metaValue shr 8
                        }
                        if (itemsToCheck != 8) break
                    }
                    if (index == limit) break
                    index++
                }
            }
            slots.clear()
        }
    }

    companion object {
        /**
         * Adds zone.containsTemp() to each lane from aspectRatio() up to, but not including,
         * aspectRatio()+span(), and returns the largest updated value, never below 0; for example
         * [1,2,0] with start 0, span 2 and increment 3 becomes [4,5,0] and returns 5.
         */
        @JvmStatic
        fun snapshotDisplacements(
            displacements: IntArray,
            zone: ElementTargetZone
        ): Int {
            val start = zone.aspectRatio()
            val end = start + zone.span()
            var i = start
            var max = 0
            while (i < end) {
                val previous = displacements[i]
                val disp = zone.containsTemp()
                displacements[i] = previous + disp
                max = maxOf(max, displacements[i])
                i++
            }
            return max
        }
    }
}
