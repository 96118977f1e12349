package app.article

import M.N_2
import android.widget.VideoView
import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraverseDescendantsAction
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import kotlin.jvm.internal.Ref

/**
 * One-argument lambdas sharing one class; [kind] selects the body and [ref] is the captured holder.
 */
class SwitchFunction1(val ref: Ref.ObjectRef<Any?>, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Only kind 0 is distinguished, and every other value runs the traversal body.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Resumes the held video, if any
            val scope = p1 as LifecycleResumePauseEffectScope
            val videoView = ref.element as VideoView?
            videoView?.start()
            // A result is returned even when no view is held.
            VideoEffectResult(scope, ref)
        }

        else -> {
            // Collects the prefetch state of each node, creating the list on first use
            val node = p1 as TraversableNode
            // Any node that is not a TraversablePrefetchStateNode throws ClassCastException.
            val prefetchState = (node as TraversablePrefetchStateNode).o
            var list = ref.element as MutableList<N_2>?
            if (list != null) {
                list.add(prefetchState)
            } else {
                list = mutableListOf(prefetchState)
            }
            // The holder is written back so that the list created on first use is kept for later
            // calls.
            ref.element = list
            // Nodes below a matched node are not visited, so nested prefetch states are not
            // collected. Siblings are still visited.
            TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        }
    }
}
