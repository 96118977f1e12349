package app.model.view

/** The main information of a program's detail: its synopsis, its director, or both. */
interface DetailSection
