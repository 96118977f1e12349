package app.tracking

import com.batch.android.Batch

/**
 * Forgets the signed-in user in the push and analytics tools, on sign-out.
 */
class RemoveCurrentUser(private val setCurrentUser: SetCurrentUser) {
    suspend operator fun invoke() {
        Batch.Profile.identify(null)
        setCurrentUser.setCurrentPianoUser(null)
    }
}
