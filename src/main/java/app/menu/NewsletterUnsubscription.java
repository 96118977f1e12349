/*
 * Value object for a newsletter unsubscription, identified only by its integer id; equals,
 * hashCode and toString all derive from that id alone.
 */
package app.menu;

import app.runnable.StringUtils;

public final class NewsletterUnsubscription {
    public final int unsubscriptionId;

    public NewsletterUnsubscription(int unsubscriptionId) {
        this.unsubscriptionId = unsubscriptionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.menu.NewsletterUnsubscription)) {
            return false;
        }
        return this.unsubscriptionId == ((app.menu.NewsletterUnsubscription) other).unsubscriptionId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so equal ids give equal hashes.
        return Integer.hashCode(this.unsubscriptionId);
    }

    @Override
    public final String toString() {
        return StringUtils.surround(this.unsubscriptionId, "NewsletterUnsubscriptions(id=", ")");
    }
}
