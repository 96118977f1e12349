/*
 * Checks the mapper chain that turns a program's casting into the detail's casting row, with the
 * app's real resources under Robolectric.
 */
package app.detail.program

import app.model.view.People
import app.resources.ResourcesProviderImpl
import detail.DetailProgram
import detail.DetailProgramCasting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail's casting row: the first five people, each "First Last" with the part played, else the job. */
@RunWith(RobolectricTestRunner::class)
class DetailCastingTest {

    private val mapper = DetailProgramCastingMapper(
        DetailProgramCastingActorViewItemMapper(DetailProgramCastingDisplayedNameUiMapper(ResourcesProviderImpl(RuntimeEnvironment.getApplication())))
    )

    /**
     * Every field other than the casting is empty or null; the casting is copied into an
     * ArrayList.
     */
    private fun program(casting: List<DetailProgramCasting>) = DetailProgram(
        "1", "Film", null, null, null, "Drame", null, null, null, null, emptyList(), ArrayList(casting), emptyList(), null,
        emptyMap(), null, emptyList(), emptyList(), null, emptyList(), emptyList(), null, emptyList(), emptyList(), null, null
    )

    @Test
    fun castingRowNamesThePeopleWithTheirPartOrJob() {
        val row = mapper(program(listOf(
            DetailProgramCasting("Jean", "Gabin", 1, "Valjean", "Acteur"),
            DetailProgramCasting(null, "Varda", 2, null, "Réalisateur"),
            DetailProgramCasting(null, null, 3, "Javert", "Acteur"),
        )))!!
        // Worked through: "Jean" and "Gabin" become "Jean Gabin" with the part "Valjean"; with no
        // first name, "Varda" shows the job since there is no part; the person with neither name
        // is dropped although it has a part.
        assertEquals(listOf(People("Jean Gabin", "Valjean"), People("Varda", "Réalisateur")), row.castingList)
        assertFalse(row.hasMoreThanFiveCasting)

        // Six people give five in the row and set the flag that more exist.
        val six = (1..6).map { DetailProgramCasting("P$it", null, it, null, "Acteur") }
        val full = mapper(program(six))!!
        assertEquals(5, full.castingList.size)
        assertTrue(full.hasMoreThanFiveCasting)
    }
}
