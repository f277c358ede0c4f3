package app.dates

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date

/** How a date is shown in the asset lists: the time alone today, day and month this year, else the full date. */
enum class WaveDateStyle(private val flags: Int) {
    TODAY(DateUtils.FORMAT_SHOW_TIME),
    THIS_YEAR(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH),
    OLDER(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH);

    /** The date in this style; no date gives an empty text. */
    fun format(context: Context, date: Date?): String =
        if (date == null) "" else DateUtils.formatDateTime(context, date.time, flags)
}

object WaveDateUtils {
    /** The style for [date] as seen now; no date counts as older. */
    @JvmStatic
    fun getWaveDateStyle(date: Date?): WaveDateStyle {
        if (date == null) return WaveDateStyle.OLDER
        if (DateUtils.isToday(date.time)) return WaveDateStyle.TODAY
        val then = Calendar.getInstance().apply { time = date }
        val now = Calendar.getInstance()
        return if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) WaveDateStyle.THIS_YEAR else WaveDateStyle.OLDER
    }
}
