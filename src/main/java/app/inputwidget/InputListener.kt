package app.inputwidget

/**
 * What the freeform and slider input views are told to report to: the input widget's view, which
 * they hand each entered value to.
 */
interface InputListener
