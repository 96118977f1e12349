package app.countryedit

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.menu.Country
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The country sheet, shown over the started program: a search narrows the list, a pick is handed on. */
@RunWith(RobolectricTestRunner::class)
class EditCountrySheetTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aSearchedCountryIsHandedToTheListenerAndTheSheetCloses() = startProgram { activity ->
        val chosen = mutableListOf<Country>()
        val sheet = EditCountryFragment()
        sheet.selectionListener = object : CountryEditListener {
            override fun onSelected(country: Country) { chosen += country }
        }
        sheet.show((activity as FragmentActivity).supportFragmentManager, "country")
        idle()

        sheet.binding.text.inputEditText.setText("Belg")
        idle()
        val rows = sheet.binding.recyclerView
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(listOf("\uD83C\uDDE7\uD83C\uDDEA Belgium"), visibleTexts(rows))

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(listOf("BE"), chosen.map { it.code })
        assertFalse(sheet.isAdded)
    }

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
