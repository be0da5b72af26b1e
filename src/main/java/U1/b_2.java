package U1;

/** A value that names one provider of a component by its position. */
public interface b_2 {
}
