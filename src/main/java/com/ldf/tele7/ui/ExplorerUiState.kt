package com.ldf.tele7.ui

/**
 * A screen's loaded state: its content (DataWrapper) or an error (ErrorState). Content and Error
 * build them under the names that the news list mappers give them.
 */
abstract class ExplorerUiState : UiBase() {
    companion object {
        fun Content(data: Any?): ExplorerUiState = DataWrapper(data)

        fun Error(reason: String, error: Any?): ExplorerUiState = ErrorState(reason, error)
    }
}
