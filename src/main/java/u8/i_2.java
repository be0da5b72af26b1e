package u8;

/** Share content checked by the validators of t8. */
public class i_2 {
}
