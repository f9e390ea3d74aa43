/*
 * Declares a four-level logging contract in which callers may leave out the tag and throwable; a
 * missing tag falls back to the implementation's own tag property.
 */
package logging

interface Logger {
    fun logDebug(
        tag: String = this.tag,
        throwable: Throwable? = null,
        message: String,
    )

    fun logVerbose(
        tag: String = this.tag,
        throwable: Throwable? = null,
        message: String,
    )

    fun logWarning(
        tag: String = this.tag,
        throwable: Throwable? = null,
        message: String,
    )

    fun logError(
        tag: String = this.tag,
        throwable: Throwable? = null,
        message: String,
    )

    val tag: String
}
