package app.blocks

/**
 * Where a page of blocks is shown. Its value is the template that the page's ad requests carry
 * (t7_class and t7_tpl).
 */
enum class BlockPlacement(val value: String) {
    Home("home"),
}
