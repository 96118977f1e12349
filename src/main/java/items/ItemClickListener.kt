package items

import android.view.View
import app.tvgrid.viewitem.TvGridSimpleViewItem

/** A tap on a TV grid row (kind 5: a timeline row) opens its broadcast. */
class ItemClickListener(private val item: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> (item as TvGridSimpleViewItem).let { it.onClick(it.id) }
        }
    }
}
