package d4;

/** A step run on an open store: takes the store (a database, for one) and returns what it read. */
public interface f_2 {
    Object apply(Object store);
}
