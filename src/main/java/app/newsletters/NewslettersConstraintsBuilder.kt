/*
 * Constrains a Compose element's start, end and bottom to the matching edges of its parent,
 * passing 0.0F and 6 to the anchor helper on each link.
 */
package app.newsletters

import androidx.constraintlayout.compose.ConstrainScope
import anchors.HorizontalAnchors
import app.ui.compose2.ComposeScreens

object NewslettersConstraintsBuilder: (ConstrainScope) -> Unit {
    override fun invoke(configuration: ConstrainScope) {
        ComposeScreens.linkToAnchor(configuration.start, configuration.parent.start, 0.0F, 6)
        ComposeScreens.linkToAnchor(configuration.end, configuration.parent.end, 0.0F, 6)
        HorizontalAnchors.linkTo(configuration.bottom, configuration.parent.bottom, 0.0F, 6)
    }
}
