package app.errors

import app.analytics7.AnalyticsTracker
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/**
 * The app-wide RxJava error handler: an error that no subscriber could take (RxJavaPlugins hands
 * it here instead of crashing) is logged and recorded as a handled exception.
 */
class ErrorReporter(
    private val newRelicRecorder: AnalyticsTracker,
    private val logger: Logger
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        logger.logError(TAG, throwable, "Undeliverable RxJava error")
        newRelicRecorder.recordHandledException(throwable)
    }

    companion object {
        private const val TAG = "ErrorReporter"
    }
}
