/*
 * Suspends collecting the owner's interActivityHandler flow into ActionCollector(owner, 12) until
 * that flow completes.
 */
package com.ldf.tele7.ui

import app.detail.ActionCollector

class ModalEventsCollector(private val owner: MainViewModel) {
    suspend operator fun invoke() {
        owner.interActivityHandler.flow.collect(ActionCollector(owner, 12))
    }
}
