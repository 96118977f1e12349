/*
 * Checks two XML components on a themed context in a Robolectric run, each by listener calls it
 * records into a list and asserts afterwards. The explorer menu is given two entries and one of
 * its radio buttons is tapped twice, which must report a change and then a reselection in that
 * order. The input field is put in password mode, given text, and has its eye toggle tapped twice,
 * which must pass the text on and show it, then mask it again.
 */
package com.ldf.tele7.ui.component.xml

import android.text.method.PasswordTransformationMethod
import android.widget.RadioGroup
import android.view.ContextThemeWrapper
import app.ui.InputTextType
import app.ui.input.MenuListener
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.Menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExplorerComponentsTest {

    /**
     * The views are built on this themed wrapper instead of the bare application, so their theme
     * attributes resolve against Theme_Start.
     */
    private val activity = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Start)

    @Test
    fun explorerMenuReportsAChangeThenAReselection() {
        val events = mutableListOf<String>()
        val menu = ExplorerMenu(activity, null)
        menu.setListener(object : MenuListener {
            override fun onMenuChanged(menu: Menu) { events += "changed ${menu.name}" }
            override fun onMenuSelected(menu: Menu) { events += "selected ${menu.name}" }
        })
        // The first entry has id 7, and the lookup below finds a view with id 7, so each radio
        // button must take its menu's id as its view id.
        menu.setData(listOf(Menu(false, 7, "Séries", 2, "", ""), Menu(false, 3, "Films", 1, "", "")))
        // The radio buttons sit in a RadioGroup that is the scroll's first child.
        val group = menu.getBinding().contentScroll.getChildAt(0) as RadioGroup
        val series = group.findViewById<android.view.View>(7)!!

        // The first tap checks the button, which counts as a change; the second tap, on a button
        // that is already checked, counts as a reselection.
        series.performClick()
        series.performClick()

        // An exact list, so the first tap must not also report a selection.
        assertEquals(listOf("changed Séries", "selected Séries"), events)
    }

    @Test
    fun passwordFieldHandsOnTypedTextAndItsToggleShowsThenMasksIt() {
        val typed = mutableListOf<String>()
        val field = InputText(activity)
        field.setInputTextType(InputTextType.PASSWORD)
        field.setTextChangeListener { typed += it }

        field.inputEditText.setText("secret")
        val toggle = field.findViewById<android.view.View>(R.id.magnifyingGlassIcon)!!
        // The first tap on the toggle shows the text, which leaves no transformation method.
        toggle.performClick()
        val shown = field.inputEditText.transformationMethod
        toggle.performClick()

        // The listener may be called more than once while the text is set, so only its last value
        // is checked.
        assertEquals("secret", typed.last())
        assertNull(shown)
        assertTrue(field.inputEditText.transformationMethod is PasswordTransformationMethod)
    }
}
