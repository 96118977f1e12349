/*
 * Implements ComponentApi by holding a single MenuSelectionListener, which the constructor creates
 * once and exposes as a public final field.
 */
package app.component;

import api.ComponentApi;

public final class ComponentHolder implements ComponentApi {
    public final MenuSelectionListener delegate;


    public ComponentHolder() {
        this.delegate = new MenuSelectionListener();
    }

}
