package logging2

/**
 * Application wide utility for consistently formatting log messages.
 */
object LogFormatter {

    /**
     * Joins zero or more logging arguments into a single `String`; the argument values are simply concatenated together separated by a space.
     *
     * @param logs The logging arguments.
     *
     * @return A single `String` containing the joined values.
     */
    @JvmStatic
    fun joinLogs(vararg logs: String) = logs.joinToString(" ")

    /**
     * Generates a consistent 'log prefix' for the specified object, for example:
     *
     * `[LoginActivity#12345] `
     *
     * Only the simple class name is used; the hash code is used to give an indication
     * of the instance in cases where there are multiple instances.
     *
     * @param any The object in question.
     *
     * @return The generated log prefix.
     */
    @JvmStatic
    fun logPrefix(any: Any) = "[${any::class.java.simpleName}#${any.hashCode()}] "

}
