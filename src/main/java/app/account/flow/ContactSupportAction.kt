/*
 * Builds a support request from the contact-support title and message strings and hands it to the
 * issue launcher together with the given activity.
 */
package app.account.flow

import android.app.Activity
import app.report.IssueLauncher
import app.report.IssueReport
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import javax.inject.Inject

class ContactSupportAction @Inject constructor(private val launcher: IssueLauncher, private val resourcesProvider: ResourcesProvider) : (Activity) -> Unit {
    fun showContactSupport(activity: Activity) {
        val subject = resourcesProvider.getString(R.string.contact_support_title)
        // This is a one-element list, so the app name is the only tag sent with the report.
        val tags = listOf(resourcesProvider.getString(R.string.app_name))
        val body = resourcesProvider.getString(R.string.contact_support_message)
        val issue = IssueReport(subject, body, tags)
        launcher.launch(activity, issue)
    }

    override fun invoke(activity: Activity) = showContactSupport(activity)
}
