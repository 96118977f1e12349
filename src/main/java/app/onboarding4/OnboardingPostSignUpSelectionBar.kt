/*
 * Holds a paged selection bar's state: the current page, the button label and the click action,
 * with the page count fixed at two.
 */
package app.onboarding4

import Cc.a_2

data class OnboardingPostSignUpSelectionBar(
    val currentPage: Int,
    val buttonText: String,
    val buttonClickAction: a_2
) {
    /**
     * Declared in the body, so the generated equals and copy ignore it.
     */
    val pageCount: Int = 2

    /**
     * Returns a copy with the same page and text and a new action.
     */
    fun withButtonClickAction(buttonClickAction: a_2) =
        copy(buttonClickAction = buttonClickAction)

    // The fixed page count takes part in the hash and the text form
    override fun hashCode(): Int {
        var result = pageCount.hashCode()
        result = result * 31 + currentPage.hashCode()
        result = result * 31 + buttonText.hashCode()
        return result * 31 + buttonClickAction.hashCode()
    }

    override fun toString(): String {
        return "OnboardingPostSignUpSelectionBar(pageCount=$pageCount, currentPage=$currentPage, " +
            "buttonText=$buttonText, buttonClickAction=$buttonClickAction)"
    }
}
