/*
 * Runs at most one Firebase Performance trace per tag, started and stopped by tag.
 */
package perf.trace

import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance

internal class TraceManager(
    private val firebasePerformance: FirebasePerformance
) {
    private val traces = hashMapOf<String, Trace>()

    fun stopAll() {
        if (traces.isNotEmpty()) {
            traces.forEach { (_, trace) -> trace.stop() }
        }

        traces.clear()
    }

    fun startTrace(tag: String): Trace? {
        // A blank tag or one already running returns null and starts nothing.
        if (tag.isNotBlank() && traces.containsKey(tag).not()) {
            val trace = firebasePerformance.newTrace(tag)

            traces[tag] = trace;
            trace.start()

            return trace
        }

        return null
    }


    fun stopTrace(tag: String) {
        // Removing before stopping means an unknown or already stopped tag does nothing.
        val trace = traces.remove(tag)

        trace?.stop()
    }
}
