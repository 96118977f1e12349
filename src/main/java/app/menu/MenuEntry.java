/*
 * Contract for a menu entry exposing a title resource and an integer id.
 */
package app.menu;

public interface MenuEntry {
    int getTitleRes();

    int getId();
}
