/*
 * Static lookup tables for date granularities, built once in the class initializer as read-only
 * Kotlin maps keyed by lowercase unit strings. unitLabelResIds covers twelve single units, while
 * the other three tables share the same five keys, each a hyphen-joined sequence of units such as
 * year-month-day.
 */
package explorer.ui;

import com.salesforce.wave.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class DateFormatTables {
    public static final Map unitLabelResIds;
    public static final Map rangeLabelResIds;
    public static final Map rangeLabelFormats;
    public static final Map rangeFieldFormats;

    static {
        // Values are string resource ids, and Map.get returns null for any unit not listed among
        // these twelve.
        unitLabelResIds = MapsKt.mapOf(TuplesKt.to("year", Integer.valueOf(2131952240)),
                TuplesKt.to("quarter", Integer.valueOf(2131952235)),
                TuplesKt.to("month", Integer.valueOf(2131952233)),
                TuplesKt.to("week", Integer.valueOf(2131952239)),
                TuplesKt.to("year_fiscal", Integer.valueOf(2131952228)),
                TuplesKt.to("quarter_fiscal", Integer.valueOf(2131952226)),
                TuplesKt.to("month_fiscal", Integer.valueOf(2131952225)),
                TuplesKt.to("week_fiscal", Integer.valueOf(2131952227)),
                TuplesKt.to("day", Integer.valueOf(2131952223)),
                TuplesKt.to("hour", Integer.valueOf(2131952230)),
                TuplesKt.to("minute", Integer.valueOf(2131952231)),
                TuplesKt.to("second", Integer.valueOf(2131952236)));
        // Each key lists a range from coarsest to finest unit, and fiscal units keep their
        // underscore form, as in year_fiscal-quarter_fiscal.
        rangeLabelResIds = MapsKt.mapOf(
                TuplesKt.to("year-month-day", Integer.valueOf(R.string.explorer_month_day_year_ph)),
                TuplesKt.to("year-week", Integer.valueOf(R.string.explorer_week_year_ph)),
                TuplesKt.to("year-month", Integer.valueOf(R.string.explorer_month_year_ph)),
                TuplesKt.to("year-quarter", Integer.valueOf(R.string.explorer_quarter_year_ph)),
                TuplesKt.to("year_fiscal-quarter_fiscal", Integer.valueOf(R.string.explorer_fiscal_quarter_year_ph)));
        // Each format holds one %s per unit in its key, joined by ~~~, so formatting the
        // year-month entry with a and b yields a_Year~~~b_Month.
        rangeLabelFormats = MapsKt.mapOf(
                TuplesKt.to("year-month-day", "%s_Year~~~%s_Month~~~%s_Day"),
                TuplesKt.to("year-week", "%s_Year~~~%s_Week"),
                TuplesKt.to("year-month", "%s_Year~~~%s_Month"),
                TuplesKt.to("year-quarter", "%s_Year~~~%s_Quarter"),
                TuplesKt.to("year_fiscal-quarter_fiscal", "%s_Year_Fiscal~~~%s_Quarter_Fiscal"));
        // These formats put the lowercase unit first instead, so String.format of
        // year_%s~~~week_%s with x twice gives year_x~~~week_x.
        rangeFieldFormats = MapsKt.mapOf(
                TuplesKt.to("year-month-day", "year_%s~~~month_%s~~~day_%s"),
                TuplesKt.to("year-week", "year_%s~~~week_%s"),
                TuplesKt.to("year-month", "year_%s~~~month_%s"),
                TuplesKt.to("year-quarter", "year_%s~~~quarter_%s"),
                TuplesKt.to("year_fiscal-quarter_fiscal", "year_fiscal_%s~~~quarter_fiscal_%s"));
    }
}
