package app.reflect;

import app.actions.BookmarkAction;

/**
 * An accessor that is also a BookmarkAction and declares nothing of its own.
 */
public interface ReflectGetter extends ReflectAccessor, BookmarkAction {
}
