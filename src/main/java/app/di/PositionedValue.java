/*
 * Immutable pair of an AppModule and an integer position, both fixed at construction.
 */
package app.di;

public final class PositionedValue implements U1.b_2 {
    public final AppModule holder;

    public final int position;

    public PositionedValue(AppModule holder, int position) {
        this.position = position;
        this.holder = holder;
    }
}
