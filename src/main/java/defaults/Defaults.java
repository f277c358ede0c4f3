/*
 * Holds one shared IncludedLayouts, built once from 9 and byte 0.
 */
package defaults;

import common.IncludedLayouts;

public abstract class Defaults
{
    public static final IncludedLayouts defaultSpec = new IncludedLayouts(9, (byte)0);
}
