package logging

interface Logger {
    /**
     * tag defaults to the implementation's tag property, read on every call.
     */
    fun logDebug(
        tag: String = this.tag,
        throwable: Throwable? = null,
        text: String,
    )

    fun logVerbose(
        tag: String = this.tag,
        throwable: Throwable? = null,
        text: String,
    )

    fun logWarning(
        tag: String = this.tag,
        throwable: Throwable? = null,
        text: String,
    )

    fun logError(
        tag: String = this.tag,
        throwable: Throwable? = null,
        text: String,
    )

    val tag: String
}
