// Material's MaterialDatePicker, under the shrunk name the date filter's click dispatcher (kind 20)
// casts to. Its s() (in app.datefilter's ClickDispatcherForms) is the header toggle's click.
package com.google.android.material.datepicker

typealias m_2 = MaterialDatePicker<*>
