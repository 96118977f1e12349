package explorer.uimapper

import app.explorer.ExplorerView

/** What the button of an explorer error runs. */
sealed class ExplorerCallback : () -> Unit {

    /** Back to the explorer's home, through the screen's listener. */
    class BackToExplorer(private val listener: ExplorerView) : ExplorerCallback() {
        override fun invoke() = listener.openHome()
    }
}
