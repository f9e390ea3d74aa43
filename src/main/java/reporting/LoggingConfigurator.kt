package reporting

import android.content.Context
import android.util.Log
import app.logging2.Logger

/**
 * The LogCat sink: writes every record it is given to LogCat under [tag], at the matching priority.
 * It holds no session, so its session id is empty.
 */
class LoggingConfigurator(private val tag: String) : CrashReporter {

    override fun init(context: Context) = Unit

    override fun flush() = Unit

    override fun recordException(type: Logger.LogLevel, t: Throwable?, vararg logs: String?) {
        val message = logs.filterNotNull().joinToString(separator = " ")
        val text = if (t != null) message + "\n" + Log.getStackTraceString(t) else message
        Log.println(priorityOf(type), tag, text)
    }

    override fun getSessionId(): String = ""

    private fun priorityOf(type: Logger.LogLevel): Int = when (type) {
        Logger.LogLevel.VERBOSE -> Log.VERBOSE
        Logger.LogLevel.DEBUG -> Log.DEBUG
        Logger.LogLevel.INFO -> Log.INFO
        Logger.LogLevel.WARN -> Log.WARN
        Logger.LogLevel.ERROR -> Log.ERROR
        Logger.LogLevel.FATAL -> Log.ASSERT
    }
}
