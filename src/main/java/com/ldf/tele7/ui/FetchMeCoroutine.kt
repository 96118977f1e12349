/*
 * Suspends until the owner's fetchMeUseCase returns, discarding any result.
 */
package com.ldf.tele7.ui

class FetchMeCoroutine(private val owner: MainViewModel) {
    suspend operator fun invoke() {
        owner.fetchMeUseCase()
    }
}
