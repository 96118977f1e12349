package com.bumptech.glide

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ldf.tele7.R

/**
 * The loading animation in Compose: the same 64dp animation view that the web view screen shows
 * while its page loads.
 */
@Composable
fun LottieAnimationView(modifier: Modifier) {
    AndroidView(
        factory = { context ->
            com.airbnb.lottie.LottieAnimationView(context).apply {
                setBackgroundResource(R.color.state_tab)
            }
        },
        modifier = modifier.size(64.dp),
    )
}
