package app.animation

/** A dialog button's click: runs the action it wraps. */
class DialogButtonClickHandler(private val clickAction: (Unit) -> Unit) : () -> Unit {
    override fun invoke() = clickAction(Unit)
}
