/*
 * Shows MenuBottomSheet from a host fragment's child fragment manager and reads its rows straight
 * from the view: a ScrollView wrapping a LinearLayout of TextViews. The test expects hidden menus
 * dropped, the rest sorted by ascending priority, and a tapped row handed to the host through
 * onMenuChanged.
 */
package menu

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.input.MenuListener
import com.ldf.tele7.domain.model.appconfig.Menu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuBottomSheetTest {

    /**
     * The sheet is shown from this fragment's child manager, so Host is its parent fragment and
     * records each menu passed to onMenuChanged.
     */
    class Host : Fragment(), MenuListener {
        val changed = mutableListOf<Menu>()
        override fun onMenuChanged(menu: Menu) { changed.add(menu) }
        override fun onMenuSelected(menu: Menu) {}
    }

    private fun menu(id: Int, name: String, priority: Int, hidden: Boolean = false) =
        Menu(hidden, id, name, priority, "news/rubric/$id", "ListExplorer")

    @Test
    fun pickerListsVisibleMenusByPriorityAndHandsTheTappedOneToTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()

        val sheet = MenuBottomSheet.newInstance(listOf(menu(2, "Séries", 2), menu(1, "Sélection", 1), menu(3, "Caché", 0, hidden = true)))
        sheet.showNow(host.childFragmentManager, "RubricPicker")

        val rows = (sheet.requireView() as ScrollView).getChildAt(0) as LinearLayout
        val names = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Sélection", "Séries"), names)

        // Row 1 is Séries, id 2, after sorting priorities 1 then 2; the hidden priority-0 menu
        // would otherwise sort first.
        rows.getChildAt(1).performClick()
        assertEquals(listOf(2), host.changed.map { it.id })
    }
}
