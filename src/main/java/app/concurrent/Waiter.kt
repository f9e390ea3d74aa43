package app.concurrent

/**
 * A party suspended while it waits for a slot, as [app.scheduling.WaiterHolder] wraps it.
 */
interface Waiter
