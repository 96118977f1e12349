package app.dordalio

import androidx.fragment.app.FragmentActivity
import app.consent.ConsentManager
import io.didomi.sdk.DidomiCallable

/**
 * A consent-tool callback whose kind picks the job. Kind 19 (the account's data entry) opens the
 * consent tool's preferences over the activity; no other kind is made.
 */
class ConsentPreferencesCallable(private val kind: Int, private val receiver: Any, private val argument: Any) : DidomiCallable {
    override fun call() {
        when (kind) {
            19 -> (receiver as ConsentManager).didomi.showPreferences(argument as FragmentActivity)
            else -> throw UnsupportedOperationException("ConsentPreferencesCallable kind $kind")
        }
    }
}
