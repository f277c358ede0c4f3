package B4;

/** Maps an input to a status code (an HTTP status, or -1 for none). */
public interface a_2 {
    Object h(r input);
}
