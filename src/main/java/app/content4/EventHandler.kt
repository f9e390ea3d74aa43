package app.content4

/**
 * A receiver of screen events; each ViewEvent is dispatched to a handler of this kind.
 */
interface EventHandler
