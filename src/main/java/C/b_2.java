package C;

/** Share callback handed to the result handlers of t8. */
public interface b_2 extends Q7.u_2 {
}
