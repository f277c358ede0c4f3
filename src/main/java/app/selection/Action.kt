package app.selection

/**
 * One action of a widget interaction: reset (NoOpListener), flow, clear or navigate.
 */
interface Action
