package menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.input.MenuListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ldf.tele7.domain.model.appconfig.Menu

/**
 * The explorer's rubric picker: one row per menu that is not hidden, in priority order. A tap
 * hands the menu to the screen that opened the sheet (a [MenuListener]) and closes the sheet.
 */
class MenuBottomSheet : BottomSheetDialogFragment() {

    private var menus: List<Menu> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        menus.filterNot { it.hidden }.sortedBy { it.priority }.forEach { menu ->
            rows.addView(TextView(requireContext()).apply {
                text = menu.name
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    (parentFragment as? MenuListener)?.onMenuChanged(menu)
                    dismiss()
                }
            })
        }
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menus are not kept across a recreation, so a recreated sheet has nothing to show.
        if (menus.isEmpty()) dismiss()
    }

    companion object {
        fun newInstance(menu: List<Menu>) = MenuBottomSheet().apply { menus = menu }
    }
}
