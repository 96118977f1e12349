/*
 * Records analytics through the Batch SDK: each track method builds a fresh BatchEventAttributes
 * from its arguments and passes it to Batch.Profile.trackEvent under a fixed event name. One
 * method instead edits a profile attribute, and two switch the SDK's opt-in state. Nothing is kept
 * between calls, so the methods can be called in any order.
 */
package app.analytics

import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

/** Sends analytics events through the Batch SDK, one event type per method. */
object BatchAnalytics {
  fun trackPageView(
    page: LabelledPage,
    level1: String?,
    level2: String?,
    level3: String?,
    url: String?,
  ) {
    // The "$" is escaped so the key is the literal text $label. The optional levels and the url
    // are added only when non-null, so an absent value leaves its key out of the event.
    val attrs = BatchEventAttributes().put("\$label", page.label)
    level1?.let { attrs.put("level_1", it) }
    level2?.let { attrs.put("level_2", it) }
    level3?.let { attrs.put("level_3", it) }
    url?.let { attrs.put("url", it) }
    Batch.Profile.trackEvent("page_view", attrs)
  }

  fun trackFavoriteArticle(category: String, path: String?, contentType: String?, url: String) {
    val attrs =
      BatchEventAttributes()
        .put("category", category)
        .put("path", path)
        .put("content_type", contentType)
        .put("url", url)
    Batch.Profile.trackEvent("favorite_article", attrs)
  }

  fun trackFavoriteProgram(title: String) {
    val attrs = BatchEventAttributes().put("program", title)
    Batch.Profile.trackEvent("favorite_program", attrs)
  }

  fun trackNewsletterSubscription(newsletterId: Int, subscribedFromSignUp: Boolean) {
    // The path attribute is "sign up" when the flag is true and "profile" otherwise;
    // trackProfileCompletion uses the same mapping.
    val attrs =
      BatchEventAttributes()
        .put("id_nl", newsletterId)
        .put("path", if (subscribedFromSignUp) "sign up" else "profile")
    Batch.Profile.trackEvent("newsletter_subscription", attrs)
  }

  fun trackProfileCompletion(hasUpdatedFromSignUp: Boolean) {
    val attrs =
      BatchEventAttributes().put("path", if (hasUpdatedFromSignUp) "sign up" else "profile")
    Batch.Profile.trackEvent("profile_completion", attrs)
  }

  /** The channel pack picked, as the profile's program package; cleared first. */
  fun saveSelroDorToBatchForProgramPackage(packId: String?) {
    val editor = Batch.Profile.editor()
    // Removing before setting clears any earlier value; the editor's changes are applied only when
    // save() runs.
    editor.removeAttribute("tv_program_package")
    editor.setAttribute("tv_program_package", packId)
    editor.save()
  }

  /** Opts the user in to Batch once its vendor is given consent. */
  fun enable(context: Context) {
    Batch.optIn(context)
  }

  fun disable(context: Context) {
    Batch.optOut(context)
  }
}
