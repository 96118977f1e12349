/*
 * Value object wrapping a newsletter id, which alone drives equality, hashing and the string form.
 */
package app.menu;

import app.runnable.StringUtils;

public final class UserNewsletter {
    public final int newsletterId;

    public UserNewsletter(int id) {
        this.newsletterId = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserNewsletter)) {
            return false;
        }
        return this.newsletterId == ((UserNewsletter) other).newsletterId;
    }

    @Override
    public final int hashCode() {
        // Equal ids hash alike, since Integer.hashCode returns the value itself.
        return Integer.hashCode(this.newsletterId);
    }

    @Override
    public final String toString() {
        return StringUtils.surround(this.newsletterId, "UserNewsletter(id=", ")");
    }
}
