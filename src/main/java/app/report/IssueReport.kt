package app.report

/** A message to the support team: its subject, its text and the tags that file it. */
data class IssueReport(val subject: String, val body: String, val tags: List<String>)
