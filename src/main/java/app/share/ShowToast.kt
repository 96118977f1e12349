package app.share

class ShowToast(val message: String) : TvGridAction, UiAction {
    /**
     * Equality rests on the message alone, so toasts with equal text are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ShowToast && message == other.message
    }

    // The toast length is always 0, so it only adds a constant to the hash
    override fun hashCode(): Int {
        return message.hashCode() * 31 + 0.hashCode()
    }

    override fun toString(): String {
        return "Toast(message=$message, length=0)"
    }
}
