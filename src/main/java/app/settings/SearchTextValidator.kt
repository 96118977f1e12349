/*
 * Accepts non-blank text whose length, spaces included, reaches the minimum given by
 * GetMinimumSearchCharUseCase.
 */
package app.settings

class SearchTextValidator(
    private val getMinimumSearchCharUseCase: GetMinimumSearchCharUseCase
) : Function1<String, Boolean> {

    override operator fun invoke(text: String): Boolean {
        return !text.isBlank() && text.length >= getMinimumSearchCharUseCase()
    }
}
