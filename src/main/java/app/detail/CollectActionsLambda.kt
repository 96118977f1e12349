/*
 * Collects UiAction values from the shared flow against the Context; SharedFlow collection
 * suspends until cancelled.
 */
package app.detail

import android.content.Context
import app.share.UiAction
import kotlinx.coroutines.flow.SharedFlow

class CollectActionsLambda(private val actionFlow: SharedFlow<UiAction>, private val context: Context) {

    suspend operator fun invoke(): Unit = actionFlow.collect(ActionCollector(context, 0))
}
