package components

import android.net.Uri
import androidx.compose.foundation.clickable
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

/** The last bookmarked programs' posters in a row; a tap opens the program's link. */
@Composable
fun ProgramList(programs: List<*>, viewModel: AccountViewModel) {
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        programs.forEach { item ->
            val program = item as AccountProgramUi
            AsyncImage(
                model = program.imageUrl,
                contentDescription = program.name,
                modifier = Modifier.size(90.dp, 120.dp).clickable { viewModel.modalNavigator.navigateToUri(Uri.parse(program.link)) },
            )
        }
    }
}
