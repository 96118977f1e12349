/*
 * Toggles the notes filter for a signed-in user, and sends anyone else to login with the
 * notes-register signing flow.
 */
package app.tvgrid

import com.ldf.tele7.R
import androidx.core.os.bundleOf
import navigation.navigateSafely
import app.model.label.NotesLabel
import com.ldf.tele7.domain.model.SigningFlow

suspend fun TvGridViewModel.notesSigningCheck() {
    // A null dispatch fails this check, so the user goes to login.
    if (detailProgramDispatch?.hasCurrentUser() == true) {
        toggleFilter(NotesLabel.INSTANCE)
    } else {
        navigator.navigateSafely(
            R.id.login,
            bundleOf(
                "signingFlow" to SigningFlow.NOTES_REGISTER,
            )
        )
    }
}
