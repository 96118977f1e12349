package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.AccountViewModel
import app.account2.AccountProgramUi
import coil.compose.AsyncImage

/**
 * The last bookmarked programs' posters in a row, each described by the program's name. A tile's
 * link opens nothing yet: no graph declares deep links, and the navigator would throw on one.
 */
@Composable
fun ProgramList(programs: List<*>, viewModel: AccountViewModel) {
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        programs.forEach { item ->
            val program = item as AccountProgramUi
            AsyncImage(model = program.imageUrl, contentDescription = program.name, modifier = Modifier.size(90.dp, 120.dp))
        }
    }
}
