/*
 * Application-level scope holding the app module, a reference to itself and one provider that
 * wraps a DefaultBindingProvider.
 */
package app.di;

public final class ApplicationScope {
    public final AppModule appComponent;

    public final ApplicationScope self;

    public final javax.inject.Provider<Object> bindingProvider;

    public ApplicationScope(AppModule appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.bindingProvider = providers.CachedProvider.of(new DefaultBindingProvider());
    }
}
