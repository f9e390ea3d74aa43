/*
 * Renders a throwable's full stack trace, as printStackTrace prints it, into a String.
 */
package app.datetime

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.toStackTraceString(): String {
    val sw = StringWriter()
    printStackTrace(PrintWriter(sw))
    return sw.toString()
}
