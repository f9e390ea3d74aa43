package app.logging.delegate

import android.content.Context
import app.logging2.Logger
import reporting.CrashReporter

/**
 * Where Logger's calls go once Logger.initialize has run.
 */
interface LogDelegate {
    fun log(tag: String, level: Logger.LogLevel, t: Throwable?, vararg text: String)

    fun setProperty(key: String, value: String)

    fun init()

    /**
     * Returns the session ids of the crash reporters now in use.
     */
    fun init(context: Context, logAppenders: List<CrashReporter>): Set<String>
}
