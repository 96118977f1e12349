/*
 * The three states the home screen can render: loading, an error with its cause, or the loaded
 * event config.
 */
package com.ldf.evenementiel.home.state

import com.ldf.evenementiel.model.mobile.EventConfig

sealed class EventHomeState {
    object Loading : EventHomeState()
    data class Error(val reason: Throwable) : EventHomeState()
    data class Data(val eventConfig: EventConfig) : EventHomeState()
}
