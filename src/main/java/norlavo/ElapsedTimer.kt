/*
 * Holds timing fields for measuring elapsed time. Only startedAt is set at construction, from the
 * boot-relative elapsed clock; the other fields start at zero.
 */
package norlavo

import android.os.SystemClock
import system.SystemClock as SystemClockSource

internal class ElapsedTimer(
    val systemClockInstantiable: SystemClockSource,
) {
    val startedAt: Long = SystemClock.elapsedRealtime()
    var lastMs: Long = 0
    var pausedMs: Long = 0
    var accumulatedMs: Long = 0
    var segmentStartMs: Long = 0
    var lastReportMs: Long = 0
}
