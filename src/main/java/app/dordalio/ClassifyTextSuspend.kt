/*
 * Forwards the text, the offset and the given classifier to t.a together with the owner, inside a
 * suspend call.
 */
package app.dordalio

import android.view.textclassifier.TextClassifier
import app.dordalio.t

class ClassifyTextSuspend(private val offset: Long, private val owner: t, private val text: CharSequence) {
  suspend fun invoke(classifier: TextClassifier) {
    t.a(owner, text, offset, classifier)
  }
}
