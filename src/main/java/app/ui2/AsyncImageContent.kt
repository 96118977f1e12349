/*
 * Loading-state slot for SubcomposeAsyncImage that shows an animation view centered in the image's
 * area while the request is loading.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.bumptech.glide.LottieAnimationView

val AsyncImageContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    LottieAnimationView(Modifier.align(Alignment.Center))
}
