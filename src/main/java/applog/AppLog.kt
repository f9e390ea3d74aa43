package applog

import android.util.Log

/** Debug logging for the background jobs. */
object AppLog {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
