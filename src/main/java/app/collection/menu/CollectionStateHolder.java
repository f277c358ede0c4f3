/*
 * Holds five static composable blocks, each built once at class load from a CollectionIcons member
 * with its own fixed integer key and the flag false. Callers share these same instances.
 */
package app.collection.menu;

import composition.ComposableBlock;

public abstract class CollectionStateHolder {
    public static final ComposableBlock emptyState = new ComposableBlock(CollectionIcons.stringSlotThree, -821218814, false);
    public static final ComposableBlock errorState = new ComposableBlock(CollectionIcons.stringSlotFour, 1423664670, false);
    public static final ComposableBlock footerState = new ComposableBlock(CollectionIcons.stringSlotTwo, 716459467, false);
    public static final ComposableBlock headerState = new ComposableBlock(CollectionIcons.addIcon, -1499029880, false);
    public static final ComposableBlock loadingState = new ComposableBlock(CollectionIcons.stringSlotFive, 60538407, false);
}
