package settings

/** Told the size that the font size selector's slider was moved to. */
fun interface FontSizeListener {
    fun onFontSizeChanged(size: Int)
}
