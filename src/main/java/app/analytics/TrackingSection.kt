package app.analytics

/** A settings section that a settings click is reported under, by its label. */
typealias TrackingSection = LabelledPage
