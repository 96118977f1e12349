package app.report

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ldf.tele7.R
import javax.inject.Inject

/** Opens the user's mail app on a message to the support address, the tags heading the subject. */
class IssueLauncher @Inject constructor() {
    fun launch(activity: Activity, issue: IssueReport) {
        val subject = issue.tags.joinToString("") { "[$it] " } + issue.subject
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.adresse_suggestion)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, issue.body)
        activity.startActivity(Intent.createChooser(intent, issue.subject))
    }
}
