/*
 * Supplies a button's row content: a single icon drawn at its own intrinsic size with a localized
 * content description.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ldf.tele7.R

/**
 * The tint is Color.Unspecified, so the drawable keeps its own colors instead of taking the
 * current content color.
 */
val ButtonContent: @Composable RowScope.() -> Unit = {
    val modifier = Modifier.wrapContentSize()
    Icon(
        painter = painterResource(R.drawable.ic_button_content),
        contentDescription = stringResource(R.string.button_content_description),
        modifier = modifier,
        tint = Color.Unspecified
    )
}
