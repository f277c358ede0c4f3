package databinding

/** The report screen's binding (tcrm_fragment_oa_report), as its sheet callback names it. */
typealias ReportFragmentBinding = app.ui.binding.ScrollableTableBinding
