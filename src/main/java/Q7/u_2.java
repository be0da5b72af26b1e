package Q7;

/** Callback that receives the outcome of a share request. */
public interface u_2 {
}
