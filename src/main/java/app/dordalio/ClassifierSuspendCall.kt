/*
 * Runs a suspending block with a TextClassifier, returning null without calling the block when the
 * classifier is null.
 */
package app.dordalio

import android.view.textclassifier.TextClassifier

class ClassifierSuspendCall(private val classifier: TextClassifier?, private val block: suspend (TextClassifier) -> Any?) {
  suspend fun invoke(): Any? {
    val textClassifier = classifier ?: return null
    return block(textClassifier)
  }
}
