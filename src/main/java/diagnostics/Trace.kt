package diagnostics

import app.logging2.Logger

/**
 * Writes the value's string form to the verbose log, tagged with the value's class name, so a
 * repository can show what it is about to cache.
 */
fun trace(value: Any?) {
    Logger.verbose(value?.javaClass?.simpleName ?: "trace", value.toString())
}
