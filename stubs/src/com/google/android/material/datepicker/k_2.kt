// Stands in for Material's MaterialCalendar.CalendarSelector, which the served library keeps
// package-private: which of the calendar's two views (days or years) is shown.
package com.google.android.material.datepicker

enum class k_2 { DAY, YEAR }
