package w2;

/** Hands an item's change on to a listener. */
public interface p_2 {
    void a(o_2 listener, q_2 item);
}
