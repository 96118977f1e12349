package we

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ldf.tele7.ui.component.xml.ItemsPack
import explorer.viewitem.ItemPackViewItem

/** A menu entry's pack of channel or platform logos, through the app's own ItemsPack view. */
@Composable
@JvmName("ItemsPackRow")
fun ItemsPackRow(modifier: Modifier?, items: List<*>) {
    AndroidView(
        factory = { ItemsPack(it) },
        modifier = modifier ?: Modifier,
        update = { it.setItems(-1, items.filterIsInstance<ItemPackViewItem>()) }
    )
}
