package app.analytics

/** A kind of page that the analytics report by its label (Batch's "\$label" attribute). */
interface LabelledPage {
    val label: String
}
