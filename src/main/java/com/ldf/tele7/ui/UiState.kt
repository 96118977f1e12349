package com.ldf.tele7.ui

/** A screen's state (LoadingState, DataWrapper or ErrorState), typed by its data for readers. */
typealias UiState<T> = UiBase
