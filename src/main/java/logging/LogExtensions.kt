package logging

import android.util.Log

/**
 * Writes a verbose log line with this string as its tag.
 */
fun String.logV(message: String) {
    Log.v(this, message)
}
