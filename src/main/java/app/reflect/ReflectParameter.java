package app.reflect;

import app.actions.ClickAction;

/**
 * A type that is also a ClickAction and declares nothing of its own.
 */
public interface ReflectParameter extends ReflectType, ClickAction {
}
