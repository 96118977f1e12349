/*
 * Wraps a Locale so that equality, hashing and printing all go through its BCP 47 language tag.
 * For example, English in the United States prints as en-US.
 */
package util.locale

import java.util.Locale

class LocaleTag(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleTag) return false
        if (this === other) return true
        // Two wrappers whose locales produce the same tag are equal even when the Locale objects
        // differ, and hashCode uses the same tag to stay consistent.
        return this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
