/*
 * Sends calls made through the Logger interface to LogWriter, with one method for each level:
 * debug, verbose, warning and error. Each method uses the LogWriter overload that takes a
 * throwable only when one is given, and otherwise uses the overload that takes just the tag and
 * text.
 */
package logging

import log.LogWriter

/**
 * Defaults inherited from Logger read this.tag, so a call that leaves out the tag logs under this
 * constructor's tag, which is "GroceriesLogger" unless another is passed.
 */
class GroceriesLogger(override val tag: String = "GroceriesLogger") : Logger {
    override fun logDebug(tag: String, throwable: Throwable?, text: String) {
        if (throwable == null) {
            LogWriter.debug(tag, text)
        } else {
            LogWriter.debug(tag, throwable, text)
        }
    }

    override fun logVerbose(tag: String, throwable: Throwable?, text: String) {
        if (throwable == null) {
            LogWriter.verbose(tag, text)
        } else {
            LogWriter.verbose(tag, throwable, text)
        }
    }

    override fun logWarning(tag: String, throwable: Throwable?, text: String) {
        if (throwable == null) {
            LogWriter.warn(tag, text)
        } else {
            LogWriter.warn(tag, throwable, text)
        }
    }

    override fun logError(tag: String, throwable: Throwable?, text: String) {
        if (throwable == null) {
            LogWriter.error(tag, text)
        } else {
            LogWriter.error(tag, throwable, text)
        }
    }
}
