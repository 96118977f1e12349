package navigation

/** The argument keys that screens read from their navigation bundle. */
object BundleArguments {
    const val RUBRIC_ID = "rubricId"
    const val RUBRIC_NAME = "rubricName"
}
