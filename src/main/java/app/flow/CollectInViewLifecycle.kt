package app.flow

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import extensions.collectInViewLifecycle as collectInView

/** Hands each value of flow to f while the fragment's view lives (extensions' collector). */
fun <T> Fragment.collectInViewLifecycle(flow: Flow<T>, f: (T) -> Unit) = collectInView(flow, f)
