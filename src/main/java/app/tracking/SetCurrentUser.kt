package app.tracking

import com.batch.android.Batch

/**
 * Names the signed-in user to the push tool and to the audience measure, which keeps one user
 * id at a time.
 */
class SetCurrentUser {
    private var pianoUserId: String? = null

    fun setCurrentBatchUser(userId: Int) {
        Batch.Profile.identify(userId.toString())
    }

    fun isCurrentPianoUserTheSame(userId: Int): Boolean = pianoUserId == userId.toString()

    fun setCurrentPianoUser(userId: Int?) {
        pianoUserId = userId?.toString()
    }
}
