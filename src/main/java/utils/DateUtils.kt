package utils

/** The program's date helpers under the name that this package's callers use. */
typealias DateUtils = util.date.DateUtils
