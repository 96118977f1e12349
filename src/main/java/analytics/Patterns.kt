package analytics

import app.ui.common.BookmarkHelper
import app.ui.support.ComposeHelpers
import java.util.Collections

/** Whether an event name matches a pattern: "*" stands for any run of characters. */
fun BookmarkHelper.matches(pattern: String, name: String): Boolean =
    Regex(pattern.split("*").joinToString(".*") { Regex.escape(it) }).matches(name)

fun <T> ComposeHelpers.singletonSet(value: T): Set<T> = Collections.singleton(value)
