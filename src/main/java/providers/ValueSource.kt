package providers

/**
 * A source of values kept in a class-keyed map (StringBuilderUtils.singletonMap); the tree calls no
 * member of it.
 */
interface ValueSource
