package common;

/**
 * A spec of two values, as Defaults.defaultSpec builds it (9, 0); nothing in the tree reads them.
 */
public final class IncludedLayouts {
    public final int value;
    public final byte flags;

    public IncludedLayouts(int value, byte flags) {
        this.value = value;
        this.flags = flags;
    }
}
