package app.dashboard.number;

import app.dashboard3.DashboardController;
import app.dashboard3.WidgetHost;
import app.scripting.JsValue;
import app.scripting.JsonMapper;
import app.selection.InteractionWidget;
import app.widget.AndroidGravity;
import app.widget.WidgetType2;
import app.widget.LoadState;
import app.widget.TileStyle;
import app.widget.WidgetView;

import sdk.bootstrap.AnalyticsSdk;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition;
import com.salesforce.easdk.impl.bridge.runtime.WaveUtils;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeWidgetHelper;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;
import com.salesforce.easdk.impl.ui.data.MetadataBundle;

import util.StringUtils;

/** Widget showing a single measure value as a number. */
public final class NumberWidget extends InteractionWidget {
    /**
     * Keeps the last parsed value. A later record without the field leaves it unchanged and sets
     * noResults.
     */
    public double measureValue;
    /** True while the first record holds no value for the measure field. */
    public boolean noResults;
    /**
     * Set on the first result and never cleared here; until then the no-results label is shown.
     */
    public boolean hasResult;
    public JSInsightsRuntimeColumn measureColumn;
    @Nullable
    public String measureField;
    @Nullable
    public String titleLabel;
    public JsonNode conditionalStyles = MissingNode.getInstance();
    public boolean compact;
    public ValueLabel valueLabel = ValueLabel.EMPTY;
    public ArrayNode recordsNode = JsonMapper.MAPPER.createArrayNode();
    public JsValue resultsFormatter;
    public final JSInsightsRuntimeWidgetHelper widgetHelper = JSInsightsRuntimeWidgetHelper
        .getInstance();

    public NumberWidget(final String id, final RuntimeWidgetDefinition definition,
                        final MetadataBundle metaData, final WidgetHost host,
                        final WidgetType2 theme) {
        super(id, definition, metaData, host, theme);
    }

    /**
     * Chooses the cell layout by tile width. With "normal" alignment, 1 column gives std, 2 give
     * compact, and 3 or more give divider. Otherwise the thresholds are wider: below 5 std, 5 to 8
     * compact, 9 or more divider, so 6 columns give compact.
     */
    public static int layoutIdFor(int columnsConsumed, String tileAlignValue) {
        if ("normal".equals(tileAlignValue)) {
            if (columnsConsumed < 2) {
                return R.layout.tcrm_widget_single_number_one_row;
            } else if (columnsConsumed == 2) {
                return R.layout.tcrm_widget_single_number_two_rows;
            } else {
                return R.layout.tcrm_widget_single_number_three_rows;
            }
        } else {
            if (columnsConsumed < 5) {
                return R.layout.tcrm_widget_single_number_one_row;
            } else if (columnsConsumed < 9) {
                return R.layout.tcrm_widget_single_number_two_rows;
            } else {
                return R.layout.tcrm_widget_single_number_three_rows;
            }
        }
    }

    @Override
    public final void setDefinition(final RuntimeWidgetDefinition definition) {
        super.setDefinition(definition);
        titleLabel = definition.getTitle(titleLabel);
        // The previous field is kept so the label is rebuilt only when an existing field changes.
        // A first assignment from null does not trigger a rebuild.
        final String measureField = this.measureField;
        this.measureField = definition.getMeasureField(measureField);
        final JSInsightsRuntimeColumn column = widgetHelper.getColumn(
            JSInsightsRuntimeColumnType.MEASURE, resultMessage, this.measureField);
        // If no column is found, the previous measureColumn stays.
        if (column != null) {
            measureColumn = column;
        }
        if (measureField != null && !measureField.equals(this.measureField)) {
            updateValueLabel();
        }
        compact = definition.isCompact(compact);
    }

    @Override
    public final int getErrorIcon() {
        return R.drawable.broken_bar_chart_64;
    }

    @Override
    public final WidgetView createWidgetView(final Context context, final ViewGroup parent,
                                       final int position, final int columnsConsumed, final String tileAlignValue) {
        /* Add/create a cell only if there's no view for this position/slot yet */
        NumberCell view = (NumberCell) widgetViews.get(position);
        if (view == null) {
            // The flipper's screen top and measured height are passed as the cell's offsets. Both
            // stay 0 without a host or fragment.
            int fvTop = 0, fvHeight = 0;
            if (dashboardHost != null) {
                // The host must be a DashboardController; any other WidgetHost fails with
                // ClassCastException.
                final DashboardFragment fragment = ((DashboardController) dashboardHost).fragment;
                if (fragment != null) {
                    final int[] locationOnScreen = {0, 0};
                    fragment.getViewFlipper()
                        .getLocationOnScreen(locationOnScreen);
                    fvTop = locationOnScreen[1];
                }
            }
            if (dashboardHost != null) {
                final DashboardFragment fragment = ((DashboardController) dashboardHost).fragment;
                if (fragment != null) {
                    fvHeight = fragment.getViewFlipper().getMeasuredHeight();
                }
            }
            final int layoutId = layoutIdFor(columnsConsumed, tileAlignValue);
            final NumberCell cell;
            if (layoutId == R.layout.tcrm_widget_single_number_one_row) {
                cell = new NumberCellCompact(context, fvTop, fvHeight,
                    this, this, layoutId, false);
            } else {
                cell = new NumberCellStandard(context, fvTop, fvHeight,
                    this, this, layoutId, false);
            }
            view = cell;
            widgetViews.put(position, cell);
        }
        return view;
    }

    @Override
    public final void onResult(final JSRuntimeWidgetPublisher widget,
                         final JSRuntimeResultMessage resultMessage) {
        // These are set before the column lookup, so a failed lookup leaves the new records, an
        // empty label and the old column.
        hasResult = true;
        recordsNode = resultMessage.getRecordsAsNode();
        valueLabel = ValueLabel.EMPTY;
        resultsFormatter = resultMessage.getResultsFormatter();
        final JSInsightsRuntimeColumnType columnType = JSInsightsRuntimeColumnType.MEASURE;
        final String columnNameOrAlias = measureField;
        final JSInsightsRuntimeColumn column =
            widgetHelper.getColumn(columnType, resultMessage, columnNameOrAlias);
        // A missing column is reported and the rest of the result is skipped.
        if (column == null) {
            android.support.v4.media.session.a_2.v(
                new NullPointerException("getColumn() returned null value"),
                this, "processResult");
            return;
        } else {
            measureColumn = column;
        }
        // Later record lookups use the column's name instead of the configured field.
        measureField = measureColumn.getName();
        conditionalStyles = widgetHelper.getNumberConditionalFormattingStyles(
            resultMessage, measureColumn.getJsValue());
        updateValueLabel();
        // The title from the result is used only if none was set.
        if (titleLabel == null) {
            titleLabel = widgetHelper.getLabel(resultMessage, measureColumn);
        }
    }

    /**
     * Rebuilds valueLabel from the first record. The definition's no-results label (default "-")
     * is used when there is no field, no records, a missing or null value, or no result yet.
     */
    public final void updateValueLabel() {
        final String measureField = this.measureField;
        final ArrayNode records = recordsNode;
        noResults = true;
        if (measureField != null && records.size() > 0) {
            // on multiple rows, only the first row is used.
            final JsonNode value = records.get(0).get(measureField);
            if (value != null && !value.isNull()) {
                // asDouble gives 0.0 for text that is not a number.
                measureValue = value.asDouble();
                noResults = false;
            }
        }
        final double measureValue = this.measureValue;
        if (noResults || !hasResult) {
            valueLabel = new ValueLabel(getDefinition().getNoResultsLabel("-"));
        } else {
            final String valueLabel;
            if (measureColumn != null) {
                valueLabel = widgetHelper.getValueLabelForMeasure(
                    measureColumn, measureValue, compact, resultsFormatter);
            } else {
                // This path is used when there is no column. Only values strictly between 0 and 10
                // get decimals: 3.25 keeps its places, while 42.7 and -3.5 are shown with none.
                final int decimalPlaces;
                if (measureValue > 0
                    && Math.abs(measureValue) < 10) {
                    decimalPlaces = WaveUtils.getMaxNumberOfDecimalPlaces(
                        new double[]{measureValue}, null);
                } else {
                    decimalPlaces = 0;
                }
                valueLabel = WaveUtils.formatNumber(measureValue, null, compact, decimalPlaces);
            }
            this.valueLabel = new ValueLabel(valueLabel);
        }
    }

    @Override
    public final void reset() {
        // A widget in the error state keeps its error display and leaves its cells untouched.
        if (state == LoadState.ERROR) {
            return;
        }
        final SparseArray<?> views = widgetViews;
        for (int i = 0, size = views.size(); i < size; i++) {
            final NumberCell view = (NumberCell) views.valueAt(i);
            if (view == null) {
                return;
            }
            view.setNumberAndTitle(valueLabel.text, titleLabel);
            applyBackground(view);
            // Style steps run in order, later ones overriding earlier: text color, then
            // numberColor and titleColor, then conditional styles.
            final TileStyle backgroundStyle = this.backgroundStyle;
            // Zero means unset for every size field.
            if (backgroundStyle.fontSize != 0) {
                view.setFontSize(backgroundStyle.fontSize);
            }
            if (backgroundStyle.hasTextColor()) {
                view.setNumberColor(backgroundStyle.getTextColor());
            }
            if (backgroundStyle.numberColorString != null) {
                view.setNumberColor(TileStyle.parseColorOr(Color.BLACK,
                    backgroundStyle.numberColorString));
            }
            if (backgroundStyle.titleColorString != null) {
                view.setTitleColor(TileStyle.parseColorOr(Color.BLACK,
                    backgroundStyle.titleColorString));
            }
            if (backgroundStyle.numberSize != 0) {
                view.setNumberSize(backgroundStyle.numberSize);
            }
            if (backgroundStyle.titleSize != 0) {
                view.setTitleSize(backgroundStyle.titleSize);
            }
            if (backgroundStyle.textAlignment != null) {
                view.setAlignment(
                    AndroidGravity.safeValueOf(backgroundStyle.textAlignment).gravity);
            }
            // Conditional styles go last so they win. "color" sets both texts, then "numberColor"
            // overrides the number only. Missing keys read as empty text and are skipped.
            if (!conditionalStyles.isMissingNode()) {
                String s = conditionalStyles.path("color").asText();
                if (!StringUtils.isEmpty(s)) {
                    final int color = TileStyle.parseColorOr(Color.BLACK, s);
                    view.setNumberColor(color);
                    view.setTitleColor(color);
                }
                s = conditionalStyles.path("numberColor").asText();
                if (!StringUtils.isEmpty(s)) {
                    view.setNumberColor(TileStyle.parseColorOr(Color.BLACK, s));
                }
                s = conditionalStyles.path("backgroundColor").asText();
                if (!StringUtils.isEmpty(s)) {
                    int color = TileStyle.parseColorOr(
                        Color.WHITE, s);
                    final View contentView = view.getContentView();
                    if (contentView != null) {
                        // A parsed color of 0, fully transparent, is replaced by the tile's
                        // background color.
                        if (color == 0) {
                            color = backgroundStyle.getBackgroundColor();
                        }
                        // Fill and border use the same color.
                        contentView.setBackground(WidgetView.createBackground(color, color,
                            backgroundStyle.getBorderWidthPx(),
                            (int) android.support.v4.media.session.a_2.h(AnalyticsSdk.getContext(),
                                backgroundStyle.borderRadius)));
                    }
                }
            }
        }
    }
}
