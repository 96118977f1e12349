package app.settings

import com.batch.android.Batch

/**
 * Holds back in-app messages (the push SDK's do-not-disturb) while the splash or an interstitial is
 * on screen.
 */
class EnableDoNotDisturbUseCase {
    fun enableDoNotDisturb() {
        Batch.Messaging.setDoNotDisturbEnabled(true)
    }
}
