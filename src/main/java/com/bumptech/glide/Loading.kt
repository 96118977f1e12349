package com.bumptech.glide

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.LocalThemeColors

/**
 * The loading animation. Its Lottie composition is art the project does not hold, so a plain
 * spinner in the theme's accent colour stands in for it.
 */
@Composable
@JvmName("LoadingPlaceholder")
fun LoadingPlaceholder(modifier: Modifier?) {
    CircularProgressIndicator(modifier ?: Modifier, color = Color(LocalThemeColors.current.brandAccent.toULong()))
}

/** The loading animation in a dialog that neither back nor a tap outside dismisses. */
@Composable
@JvmName("LoadingDialogWindow")
fun LoadingDialogWindow(onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        LoadingPlaceholder(null)
    }
}
