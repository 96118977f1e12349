package util

/** The program's date helpers under the name that this package's callers use. */
typealias DateUtils2 = util.date.DateUtils
