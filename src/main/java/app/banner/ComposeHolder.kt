package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ldf.tele7.R

/** The background that a block title with hasBackground shows behind it: one plain surface. */
object ComposeHolder {
    fun getOverlayContent(): @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(colorResource(R.color.background_level2_color)))
    }
}

/** The picture of the error row, above its message and retry button: a plain round mark. */
object ErrorComposeHolder {
    fun getContentHolder(): @Composable () -> Unit = {
        Box(Modifier.size(48.dp).background(colorResource(R.color.grey900black), CircleShape))
    }
}
