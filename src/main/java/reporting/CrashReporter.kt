package reporting

import android.content.Context
import app.logging2.Logger

/**
 * Only setCustomKey has a default body, and it does nothing, so implementations may leave it out;
 * every other member must be implemented.
 */
interface CrashReporter {
    fun init(context: Context)

    fun flush()

    /**
     * Records an exception with the crash reporting service.
     *
     * @param type The log level of the exception.
     * @param t The throwable that caused the exception.
     * @param logs Additional log messages to include with the exception record.
     */
    fun recordException(
        type: Logger.LogLevel,
        t: Throwable?,
        vararg logs: String?,
    )

    /**
     * Sets a custom key value pair to be sent with the crash report.
     *
     * @param key The key of the custom attribute.
     * @param value The value of the custom attribute.
     */
    fun setCustomKey(
        key: String,
        value: String?,
    ) = Unit

    fun getSessionId(): String
}
