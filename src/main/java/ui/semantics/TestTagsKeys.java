/*
 * Holds the test-tags-as-resource-id key, built with its flag false and the replace merge policy.
 */
package ui.semantics;

public abstract class TestTagsKeys {
    public static final SemanticsPropertyKey<String> TestTagsAsResourceId = new SemanticsPropertyKey<String>(
            "TestTagsAsResourceId",
            false,
            GrainSelectionCallback.replaceMergePolicy
    );
}
