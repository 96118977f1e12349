/*
 * Suspends while the owner's getRemoteWebviewTemplateUseCase runs; any result is discarded.
 */
package com.ldf.tele7.ui

class WebviewTemplateCoroutine(private val owner: MainViewModel) {
    suspend operator fun invoke() {
        owner.getRemoteWebviewTemplateUseCase()
    }
}
