/*
 * A page holder for a web view binding that keeps its parent, a night theme reader and an applied
 * flag.
 */
package app.banner

import android.view.ViewGroup
import app.database.NightThemeReader
import app.ui.binding.WebViewBinding

class ThemeAwareHolder(
    viewBinding: WebViewBinding,
    val parent: ViewGroup,
    val isNightThemeUseCase: NightThemeReader
) : BasePageHolder<WebViewBinding>(viewBinding) {

    var nightThemeApplied = false
}
