/*
 * An error UI state holding a reason text and an optional error object.
 */
package com.ldf.tele7.ui

data class ErrorState(val reason: String, val error: Any?) : ExplorerUiState() {
  override fun toString(): String = "Error(reason=$reason, error=$error)"
}
