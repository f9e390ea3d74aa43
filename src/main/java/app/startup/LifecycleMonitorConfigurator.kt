/*
 * Adds the app lifecycle observer to the process-wide lifecycle at construction. Any failure, for
 * example a call off the main thread where LifecycleRegistry throws, is logged and recorded as
 * handled instead of crashing startup.
 */
package app.startup

import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics7.AnalyticsTracker as NewRelicRecorder
import app.startup2.AppLifecycleObserver
import logging.Logger

class LifecycleMonitorConfigurator(
    private val appLifecycleMonitor: AppLifecycleObserver,
    private val newRelicRecorder: NewRelicRecorder,
    private val logger: Logger) {

    companion object {}

    init {
        registerLifecycleMonitor()
    }

    private fun registerLifecycleMonitor() {
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleMonitor)
        } catch(t: Throwable) {
            logger.logError("LifecycleMonitorConfigurator", t, "AVOID FATAL: registerActivityLifecycleMonitor FAILED. Avoiding crash but app will misbehave!!")
            newRelicRecorder.recordHandledException(t)
        }
    }
}
