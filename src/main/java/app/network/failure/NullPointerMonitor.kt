package app.network.failure

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the requests that were aborted by a NullPointerException, and logs each one.
 */
object NullPointerMonitor {
    private const val TAG = "NullPointerMonitor"
    private val reports = AtomicInteger()

    /** Requests aborted by a NullPointerException since the process started. */
    val count: Int get() = reports.get()

    fun report() {
        Log.w(TAG, "Request aborted by a NullPointerException (${reports.incrementAndGet()} so far)")
    }
}
