package app.logging.delegate

import android.content.Context
import android.util.Log
import app.logging2.Logger
import reporting.CrashReporter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Writes to android.util.Log, each tag prefixed with the app's package name's last segment, and
 * hands warnings and errors with their throwable to the crash reporters.
 */
class AndroidLogDelegate(packageName: String) : LogDelegate {

    constructor(context: Context) : this(context.packageName)

    private val prefix: String = packageName.substringAfterLast('.')

    private val appenders = CopyOnWriteArrayList<CrashReporter>()

    override fun log(tag: String, level: Logger.LogLevel, t: Throwable?, vararg text: String) {
        val message = text.joinToString(separator = " ")
        val fullTag = if (prefix.isEmpty()) tag else "$prefix:$tag"
        val line = if (t != null) message + '\n' + Log.getStackTraceString(t) else message
        Log.println(priorityOf(level), fullTag, line)
        if (level == Logger.LogLevel.ERROR || level == Logger.LogLevel.WARN || level == Logger.LogLevel.FATAL) {
            appenders.forEach { it.recordException(level, t, *text) }
        }
    }

    override fun setProperty(key: String, value: String) {
        appenders.forEach { it.setCustomKey(key, value) }
    }

    /**
     * Forgets the crash reporters of an earlier init, before init(context, logAppenders) sets new
     * ones.
     */
    override fun init() {
        appenders.clear()
    }

    override fun init(context: Context, logAppenders: List<CrashReporter>): Set<String> {
        logAppenders.forEach { it.init(context) }
        appenders.addAll(logAppenders)
        return appenders.map { it.getSessionId() }.toSet()
    }

    private fun priorityOf(level: Logger.LogLevel): Int = when (level) {
        Logger.LogLevel.VERBOSE -> Log.VERBOSE
        Logger.LogLevel.DEBUG -> Log.DEBUG
        Logger.LogLevel.INFO -> Log.INFO
        Logger.LogLevel.WARN -> Log.WARN
        Logger.LogLevel.ERROR -> Log.ERROR
        Logger.LogLevel.FATAL -> Log.ASSERT
    }
}
