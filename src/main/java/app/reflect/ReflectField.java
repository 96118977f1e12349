package app.reflect;

import app.actions.BookmarkAction;

/**
 * A type that is also a BookmarkAction and declares nothing of its own.
 */
public interface ReflectField extends ReflectType, BookmarkAction {
}
