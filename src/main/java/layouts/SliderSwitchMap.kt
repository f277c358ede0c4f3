package layouts

/** An event that a GrainSelectionCallback is told about. */
interface SliderSwitchMap
