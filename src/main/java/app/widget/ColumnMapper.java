package app.widget;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn;

import java.util.function.Function;

/** Maps a runtime column to its name ({@code kind} 0, the only kind: a selection widget's dimension names). */
public final class ColumnMapper implements Function<Object, String> {
    private final int kind;

    public ColumnMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object column) {
        return ((JSInsightsRuntimeColumn) column).getName();
    }
}
