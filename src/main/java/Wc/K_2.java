package Wc;

/** A value holder whose value LambdaDispatcher kind 26 reads. */
public final class K_2 {
    public final Object k;

    public K_2(Object value) {
        this.k = value;
    }
}
