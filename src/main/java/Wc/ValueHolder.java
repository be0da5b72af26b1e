/*
 * Holds one reference in a final public field set only by the constructor.
 */
package Wc;

/** A value holder whose value LambdaDispatcher kind 26 reads. */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
