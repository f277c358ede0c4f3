package app.inputwidget

/**
 * What the slider input reports to, beside the freeform input's [InputListener]: the input
 * widget's view, which takes each value from the slider's field or its drag.
 */
interface RecordStatsFormatter
