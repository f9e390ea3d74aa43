/*
 * Thin wrappers over android.util.Log at four levels, each with a plain and a throwable form, so
 * callers can log without touching Log directly.
 */
package log

import android.util.Log

/**
 * Writes log lines through android.util.Log, with or without a throwable.
 */
object LogWriter {
    fun debug(tag: String, text: String) {
        Log.d(tag, text)
    }

    /**
     * Takes the throwable before the text, while Log.d takes it last; each throwable overload
     * swaps the order back.
     */
    fun debug(tag: String, throwable: Throwable, text: String) {
        Log.d(tag, text, throwable)
    }

    fun verbose(tag: String, text: String) {
        Log.v(tag, text)
    }

    fun verbose(tag: String, throwable: Throwable, text: String) {
        Log.v(tag, text, throwable)
    }

    fun warn(tag: String, text: String) {
        Log.w(tag, text)
    }

    fun warn(tag: String, throwable: Throwable, text: String) {
        Log.w(tag, text, throwable)
    }

    fun error(tag: String, text: String) {
        Log.e(tag, text)
    }

    fun error(tag: String, throwable: Throwable, text: String) {
        Log.e(tag, text, throwable)
    }
}
