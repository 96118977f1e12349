package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

/** The node of [OnDrawElement]: draws with the element's lambda, which the element sets and swaps. */
internal class OnDrawNode : Modifier.Node(), DrawModifierNode {
    lateinit var onDraw: ContentDrawScope.() -> Unit

    override fun ContentDrawScope.draw() {
        onDraw()
    }
}
