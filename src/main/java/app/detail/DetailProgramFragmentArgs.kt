/*
 * Holds the detail screen's required program id and optional broadcast id.
 */
package app.detail

data class DetailProgramFragmentArgs(val programId: String, val broadcastId: String?)
