package logging

import log.LogWriter

/**
 * Logs straight through LogWriter, under the tag each call names.
 */
class DefaultLogger {
    fun error(tag: String, message: String) {
        LogWriter.error(tag, message)
    }
}
