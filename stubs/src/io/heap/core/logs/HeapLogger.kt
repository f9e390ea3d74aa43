// Stand-in for the Heap Android SDK (not served here): the SDK's logger, writing to Logcat under the tag "Heap".
package io.heap.core.logs

import android.util.Log

object HeapLogger {
    private const val TAG = "Heap"

    @JvmStatic
    @JvmOverloads
    fun debug(message: String, source: String? = null, throwable: Throwable? = null) = write(Log.DEBUG, message, source, throwable)

    @JvmStatic
    @JvmOverloads
    fun info(message: String, source: String? = null, throwable: Throwable? = null) = write(Log.INFO, message, source, throwable)

    @JvmStatic
    @JvmOverloads
    fun warn(message: String, source: String? = null, throwable: Throwable? = null) = write(Log.WARN, message, source, throwable)

    private fun write(priority: Int, message: String, source: String?, throwable: Throwable?) {
        val text = (if (source != null) "[$source] $message" else message) +
            (if (throwable != null) "\n" + Log.getStackTraceString(throwable) else "")
        Log.println(priority, TAG, text)
    }
}
