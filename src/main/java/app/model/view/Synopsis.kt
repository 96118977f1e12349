package app.model.view

/** A program detail's main information (its synopsis, its director, or both), as its UI data names it. */
typealias Synopsis = DetailSection
