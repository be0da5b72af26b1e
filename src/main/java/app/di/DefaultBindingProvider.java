package app.di;

/**
 * Each get call returns a new Yb.i_2 instance.
 */
public final class DefaultBindingProvider implements cc.c_2 {
    @Override
    public final Object get() {
        return new Yb.i_2();
    }
}
