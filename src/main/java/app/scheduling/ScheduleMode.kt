/*
 * Two scheduling modes: a fixed period or a fixed delay.
 */
package app.scheduling

enum class ScheduleMode {
    FIXED_PERIOD,
    FIXED_DELAY,
}
