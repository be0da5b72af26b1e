package app.di;

/**
 * Each get call returns a new RetainedLifecycleImpl instance.
 */
public final class DefaultBindingProvider implements javax.inject.Provider<Object> {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
