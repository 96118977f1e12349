/*
 * Both composables lay out their rows in a column with 16 dp padding, in the theme's
 * highest-contrast colour. The lists arrive untyped and each element is cast inside the loop, so
 * an element of another type throws ClassCastException while composing. Only the casting sheet has
 * a title, and only the where-to-watch rows respond to taps.
 */
package detailprogram

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.helpers.sectionTitleStyle
import app.model.view.LocationProgram
import app.model.view.People
import com.ldf.tele7.R
import theme.LocalThemeColors

// The program detail's two sheets, that CastingSheetContent and WhereToWatchSheetContent show.

/** The whole casting: each person's name and role. */
@Composable
fun CastingSheet(items: List<*>) {
    // The theme keeps this colour as packed bits, and Color(ULong) takes them back as they are.
    val color = Color(LocalThemeColors.current.contrastHighest.toULong())
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.detail_program_cast), color = color, style = sectionTitleStyle())
        items.forEach { people ->
            people as People
            // A null name or role is dropped, so a null role shows just the name, and with both
            // null the row is empty.
            Text(listOfNotNull(people.peopleNameToDisplay, people.characterOrTypeNameToDisplay).joinToString(" · "),
                color = color, modifier = Modifier.padding(vertical = 4.dp))
        }
    }
}

/** Every place to watch the program; a tap opens it. */
@Composable
fun WhereToWatchSheet(items: List<*>, onClickLocation: (LocationProgram) -> Unit) {
    val color = Color(LocalThemeColors.current.contrastHighest.toULong())
    Column(Modifier.padding(16.dp)) {
        items.forEach { location ->
            location as LocationProgram
            // Because clickable comes before padding, a tap on the row's vertical padding also
            // counts.
            Text("${location.name} · ${location.watchShowTypeText}", color = color,
                modifier = Modifier.clickable { onClickLocation(location) }.padding(vertical = 4.dp))
        }
    }
}
