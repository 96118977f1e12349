package app.di;

import javax.inject.Provider;

/**
 * The provider of one binding of ServiceGraph: get builds binding id from the graph's other
 * providers.
 */
public final class MenuSelectionListener implements Provider<Object> {
    public final ServiceGraph graph;
    public final int id;

    public MenuSelectionListener(ServiceGraph graph, int id) {
        this.graph = graph;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (this.id) {
            default:
                throw new AssertionError(this.id);
        }
    }
}
