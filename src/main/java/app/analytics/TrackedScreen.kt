package app.analytics

/** The screens whose page views go to Batch; each is reported under its own name. */
enum class TrackedScreen : LabelledPage {
    DetailProgram, Article;

    override val label: String get() = name
}
