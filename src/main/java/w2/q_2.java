package w2;

/** An item whose changes a w2.o_2 listener is told of. */
public final class q_2 {
}
