/*
 * Provider with no caching: every get call returns a new RetainedLifecycleImpl.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class ObjectProvider implements Provider {
    @Override  // javax.inject.Provider
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
