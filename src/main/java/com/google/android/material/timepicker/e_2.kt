package com.google.android.material.timepicker

/**
 * Material's radial view group of the time picker, under its shrunk name. The served library keeps
 * RadialViewGroup package-private, so it is reached as its public base class.
 */
typealias e_2 = androidx.constraintlayout.widget.ConstraintLayout
