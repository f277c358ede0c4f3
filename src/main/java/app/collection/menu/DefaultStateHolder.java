package app.collection.menu;

import composition.ComposableBlock;

public abstract class DefaultStateHolder {
    /**
     * Built once at class initialization and shared by every use.
     */
    public static final ComposableBlock defaultState = new ComposableBlock(CollectionIcons.moreVertIcon, -1381012118, false);
}
