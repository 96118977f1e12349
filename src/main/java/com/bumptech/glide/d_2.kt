package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.LocalThemeColors
import theme.themeColorsFromResources

object d_2 {
    /** The app's theme around a screen's content: it provides the theme colours. */
    @JvmStatic
    @Composable
    fun b(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalThemeColors provides themeColorsFromResources(), content = content)
    }
}
