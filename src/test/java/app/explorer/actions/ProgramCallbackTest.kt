/*
 * Checks that a program card's bookmark tap calls the explorer's toggleBookmark with the bookmark
 * id parsed to an Int, the tap state, the PROGRAM type, the title wrapped in Program, then "Série"
 * and the empty string from the content's program.
 */
package app.explorer.actions

import app.explorer.ExplorerView
import app.menu.BookmarkType
import app.model.Program
import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.ldf.tele7.domain.model.explorer.ExplorerProgram
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class ProgramCallbackTest {

    /** An explorer that records the arguments of each toggleBookmark call. */
    private val toggles = mutableListOf<List<Any?>>()
    /**
     * A dynamic proxy stands in for ExplorerView: every call returns null and only toggleBookmark
     * arguments are kept, in call order, so toggles[0] and toggles[1] match the two invocations
     * below.
     */
    private val explorer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExplorerView::class.java)) { _, method, args ->
        if (method.name == "toggleBookmark") toggles.add(args.toList())
        null
    } as ExplorerView

    private fun content(bookmarkId: String?) = ContentProgram(
        "c1", "tele7://program/p1", null, null,
        ExplorerProgram("p1", bookmarkId, "Série", "Drame", "Le Titre", "", null, emptyList(), "tele7://program/p1", emptyList()),
    )

    @Test
    fun bookmarkTapTogglesAProgramBookmarkWithTheProgramsBookmarkId() {
        ProgramCallback(content("42"), explorer, 0).invoke(true)
        // A null bookmark id reaches toggleBookmark as -1, as the second assertion shows.
        ProgramCallback(content(null), explorer, 0).invoke(false)

        assertEquals(listOf(42, true, BookmarkType.PROGRAM, Program("Le Titre"), "Série", ""), toggles[0])
        assertEquals(listOf(-1, false, BookmarkType.PROGRAM, Program("Le Titre"), "Série", ""), toggles[1])
    }
}
