/*
 * Caches the DrawResult that onDraw builds and replays its block on each draw until reset is
 * called. The init block stores the node in cache.params. The measure-result, layout-direction,
 * density, observed-read and node-reset callbacks all call reset, which clears the cache and calls
 * NodeUtils.invalidateDraw.
 */
package app.ui.modifier

import app.draw.DrawResult
import app.errors.ErrorHelper
import app.geometry.SizeUtils
import app.query.QueryNode
import app.ui.common.ContentDrawScope
import app.ui.common.DrawModifierNode
import app.ui.common.LayoutAwareNode
import app.ui.common.NodeUtils
import app.unit.Density
import app.unit.LayoutDirection

@Suppress("UNCHECKED_CAST")
class DrawWithCacheNode(
    val cache: AnimationState,
    var onDraw: AnimationState.() -> DrawResult
) : QueryNode(),
    CacheDrawScope,
    LayoutAwareNode,
    DrawModifierNode {

    var drawn = false

    init {
        cache.params = this
    }

    /**
     * Both drawn and drawResult must be cleared, because draw only rebuilds the result when drawn
     * is false.
     */
    fun reset() {
        drawn = false
        cache.drawResult = null
        NodeUtils.invalidateDraw(this)
    }

    override fun onDetach() {}

    override fun onReset() {
        reset()
    }

    override fun onMeasureResultChanged() {
        reset()
    }

    override fun onLayoutDirectionChange() {
        reset()
    }

    override fun onObservedReadsChanged() {
        reset()
    }

    override fun onDensityChange() {
        reset()
    }

    override val size: Long
        get() = SizeUtils.toSize(NodeUtils.requireCoordinator(this, 4).measuredSize)
    override val density: Density
        get() = NodeUtils.requireLayoutNode(this).density
    override val layoutDirection: LayoutDirection
        get() = NodeUtils.requireLayoutNode(this).layoutDirection

    /**
     * On a rebuild the old result is nulled first, so the check below catches an onDraw that never
     * set one. The block then runs with the current scope on every call, whether the result was
     * cached or just built.
     */
    override fun draw(scope: ContentDrawScope) {
        if (!drawn) {
            cache.drawResult = null
            NodeUtils.observeReads(this) { cache.onDraw() }
            if (cache.drawResult == null) {
                throw ErrorHelper.illegalState("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        (cache.drawResult!!.block as (ContentDrawScope) -> Any?).invoke(scope)
    }

}
