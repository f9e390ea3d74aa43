/*
 * Time helpers: a lazily created timestamp format and the current epoch time in milliseconds.
 */
package util.time

import java.text.SimpleDateFormat
import java.util.Locale

private val timestampFormat = lazy { SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT) }

fun nowMillis() = System.currentTimeMillis()
