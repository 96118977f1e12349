package bc

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The UI kit's text button: the compiled screens give the click, the padding and the content. */
@Composable
@JvmName("KitTextButton")
fun KitTextButton(onClick: () -> Unit, modifier: Modifier?, contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit) {
    TextButton(onClick = onClick, modifier = modifier ?: Modifier, contentPadding = contentPadding, content = content)
}
