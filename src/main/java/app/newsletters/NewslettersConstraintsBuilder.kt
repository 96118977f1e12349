package app.newsletters

import A1.b
import A1.c
import A1.d
import A1.e
import A1.f
import A1.g
import androidx.constraintlayout.compose.ConstrainScope
import anchors.HorizontalAnchors
import app.ui.compose2.ComposeScreens

/**
 * It holds no state; as an object, one instance serves every caller.
 */
object NewslettersConstraintsBuilder: (ConstrainScope) -> Unit {
    override fun invoke(configuration: ConstrainScope) {
        ComposeScreens.linkToAnchor(configuration.f, configuration.c.d, 0.0F, 6)
        ComposeScreens.linkToAnchor(configuration.d, configuration.c.b, 0.0F, 6)
        HorizontalAnchors.linkTo(configuration.g, configuration.c.e, 0.0F, 6)
    }
}
