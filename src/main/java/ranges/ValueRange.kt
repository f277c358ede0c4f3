package ranges

/** A measure's range: its lowest and highest value, either missing when the runtime gives none. */
class ValueRange(var min: Number?, var max: Number?)
