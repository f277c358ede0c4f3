package datefilter

/**
 * An entry of the runtime's relative date choices: a preset or a category of presets.
 */
interface DateItem
