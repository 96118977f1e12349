package q0

import androidx.compose.runtime.internal.ComposableLambda

/** A composable lambda that the compiled screens build and pass on. */
typealias c_2 = ComposableLambda
