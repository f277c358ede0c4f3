package w2;

/** Told of an item's changes: a, b and e take the item; c and d take none. */
public interface o_2 {
    void a(q_2 item);

    void b(q_2 item);

    void c();

    void d();

    void e(q_2 item);
}
