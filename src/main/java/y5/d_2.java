package y5;

/** A step applied to one value and giving a result: ConfigurableHandler's store step under the name its shrunk interface has. */
public interface d_2 {
    Object apply(Object value);
}
