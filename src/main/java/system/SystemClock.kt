package system

/**
 * Source of the current time in milliseconds, passed to the classes that throttle or time work.
 */
interface SystemClock {
    fun now(): Long
}
