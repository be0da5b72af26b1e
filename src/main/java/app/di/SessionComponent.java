/*
 * Session-level component that holds only the application module.
 */
package app.di;

public final class SessionComponent implements E7.SessionInjector {
    public final AppModule appComponent;

    public SessionComponent(AppModule appComponent) {
        this.appComponent = appComponent;
    }
}
