/*
 * Forwards each log call to a single LogDelegate, passing the tag, an optional throwable and the
 * message parts. The delegate is created by initialize. Until then every log and setProperty call
 * does nothing.
 */
package app.logging2

import app.logging.delegate.AndroidLogDelegate
import app.logging.delegate.LogDelegate
import android.content.Context
import reporting.CrashReporter

object Logger {

    /**
     * This stays null until initialize runs. Every forwarding method uses a safe call, so messages
     * sent before that are dropped.
     */
    private var delegate: LogDelegate? = null

    enum class LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        ERROR,
        WARN,
        FATAL
    }

    @JvmStatic
    fun warn(tag: String, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.WARN, t = null, text = *text)
    }

    @JvmStatic
    fun warn(tag: String, t: Throwable, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.WARN, t = t, text = *text)
    }

    @JvmStatic
    fun info(tag: String, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.INFO, t = null, text = *text)
    }

    @JvmStatic
    fun error(tag: String, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.ERROR, t = null, text = *text)
    }

    @JvmStatic
    fun error(tag: String, t: Throwable, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.ERROR, t = t, text = *text)
    }

    @JvmStatic
    fun verbose(tag: String, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.VERBOSE, t = null, text = *text)
    }

    @JvmStatic
    fun verbose(tag: String, t: Throwable, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.VERBOSE, t = t, text = *text)
    }

    @JvmStatic
    fun debug(tag: String, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.DEBUG, t = null, text = *text)
    }

    @JvmStatic
    fun debug(tag: String, t: Throwable, vararg text: String) {
        delegate?.log(tag = tag, level = LogLevel.DEBUG, t = t, text = *text)
    }

    fun setProperty(key: String, value: String) {
        delegate?.setProperty(key, value)
    }

    /**
     * Returns the stored delegate if there is one. Otherwise, under a lock on this object's class,
     * it builds an AndroidLogDelegate, from the package name when one is given and from the
     * context otherwise, then stores and returns it.
     */
    private fun getOrCreateLogger(
        context: Context,
        packageName: String?
    ): LogDelegate =
        delegate ?: synchronized(javaClass) {
            delegate = if (packageName != null) {
                AndroidLogDelegate(packageName)
            } else {
                AndroidLogDelegate(context)
            }

            delegate!!
        }

    /**
     * A repeat call reuses the first delegate and ignores the new context and package name, but
     * still runs both init steps. The no-argument init comes first. The set of strings from the
     * context-and-appenders init goes straight back to the caller.
     */
    @JvmStatic
    @Synchronized
    fun initialize(
        context: Context,
        packageName: String? = null,
        logAppenders: List<CrashReporter> = emptyList(),
    ): Set<String> {
        val logger = getOrCreateLogger(context, packageName)

        logger.init()

        return logger.init(context, logAppenders)
    }
}
