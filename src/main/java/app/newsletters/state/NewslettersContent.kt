package app.newsletters.state

import app.menu.Newsletters

/** What the newsletters screen lists: its title (the entry with id -1) and the newsletters to tick. */
data class NewslettersContent(val title: String, val newsletters: List<Newsletters>)
