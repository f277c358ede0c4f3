package app.buffer

/** One registered conversion: values of [fromClass] can be turned into [toClass]. */
class FreeformSwitchMap(val fromClass: Class<*>, val toClass: Class<*>)
