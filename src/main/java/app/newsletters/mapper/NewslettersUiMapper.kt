package app.newsletters.mapper

import app.menu.Newsletters
import app.newsletters.state.NewslettersContent

/**
 * The loaders add an entry with id -1 whose text is the list's title; it heads the screen and is
 * no newsletter to tick.
 */
class NewslettersUiMapper : (List<Newsletters>) -> NewslettersContent {
    override fun invoke(newsletters: List<Newsletters>): NewslettersContent =
        NewslettersContent(
            newsletters.firstOrNull { it.id == -1 }?.text.orEmpty(),
            newsletters.filter { it.id != -1 }
        )
}
