package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.LocalThemeColors

/**
 * The loading animation. Its Lottie composition is art the project does not hold, so a plain
 * dot in the theme's accent colour stands in for it.
 */
@Composable
@JvmName("LoadingPlaceholder")
fun LoadingPlaceholder(modifier: Modifier?) {
    Box((modifier ?: Modifier).size(40.dp).background(Color(LocalThemeColors.current.brandAccent.toULong()), CircleShape))
}

/** The loading animation in a dialog that neither back nor a tap outside dismisses. */
@Composable
@JvmName("LoadingDialogWindow")
fun LoadingDialogWindow(onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        LoadingPlaceholder(null)
    }
}
