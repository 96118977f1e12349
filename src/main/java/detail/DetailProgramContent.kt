package detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.compose.helpers.DetailProgramRoute
import com.bumptech.glide.d_2

/**
 * The program detail fragment's Compose content: the detail route, with the screen's own view
 * model, in the app's theme (as the other screens' contents are).
 */
object DetailProgramContent {
    val content: @Composable () -> Unit = { d_2.b { DetailProgramRoute.WhereToWatchRoute(null, currentComposer, 0) } }
}
