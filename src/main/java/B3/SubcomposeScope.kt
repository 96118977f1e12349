package B3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.SubcomposeAsyncImageScope

// The shrunk name of Coil's sub-composed image scope, joined to the real one, with the members
// that the compiled content lambdas read: its box scope (a) and its painter (b).

typealias y_2 = SubcomposeAsyncImageScope

val SubcomposeAsyncImageScope.a: BoxScope get() = this
val SubcomposeAsyncImageScope.b: Painter get() = painter

/** Modifier.align of the box scope, under its shrunk name. */
fun BoxScope.b(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
