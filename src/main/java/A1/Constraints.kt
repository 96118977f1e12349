package A1

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

// The shrunk names of constraintlayout-compose's constrain scope, joined to the real one.

// The scope's parent and anchors under their shrunk names.
val ConstrainScope.c: ConstrainedLayoutReference get() = parent
val ConstrainScope.d: VerticalAnchorable get() = end
val ConstrainScope.e: HorizontalAnchorable get() = top
val ConstrainScope.f: VerticalAnchorable get() = start
val ConstrainScope.g: HorizontalAnchorable get() = bottom

// The parent's anchors under their shrunk names.
val ConstrainedLayoutReference.b: ConstraintLayoutBaseScope.VerticalAnchor get() = end
val ConstrainedLayoutReference.c: ConstraintLayoutBaseScope.HorizontalAnchor get() = top
val ConstrainedLayoutReference.d: ConstraintLayoutBaseScope.VerticalAnchor get() = start
val ConstrainedLayoutReference.e: ConstraintLayoutBaseScope.HorizontalAnchor get() = bottom
