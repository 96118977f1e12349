/*
 * Builds an issue report whose body is filled with device and release details, then passes it to
 * the launcher with the given activity. The app name is the only tag.
 */
package app.account.flow

import android.app.Activity
import android.os.Build
import app.report.IssueLauncher
import app.report.IssueReport
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import javax.inject.Inject

class ReportIssueAction @Inject constructor(private val launcher: IssueLauncher, private val resourcesProvider: ResourcesProvider) : (Activity) -> Unit {
    fun showReportIssue(activity: Activity) {
        val subject = resourcesProvider.getString(R.string.report_issue_title)
        val tags = listOf(resourcesProvider.getString(R.string.app_name))
        // Format arguments go in this order: Build.MODEL, SDK_INT as text, then the release_number
        // string formatted with a fixed version name and build number.
        val body = resourcesProvider.getString(
            R.string.email_report_issue,
            Build.MODEL,
            Build.VERSION.SDK_INT.toString(),
            resourcesProvider.getString(R.string.release_number, "6.1.9", 864)
        )
        val issue = IssueReport(subject, body, tags)
        launcher.launch(activity, issue)
    }

    override fun invoke(activity: Activity) = showReportIssue(activity)
}
