/*
 * Wraps CaldeTia log message strings in a typed value class with named constants.
 */
package logging

@JvmInline
value class CaldeTiaMessages(val value: String) {
    companion object {
        val caldeTiaError get() = CaldeTiaMessages("CaldeTiaError")
        val unexpected get() = CaldeTiaMessages("Unexpected")
    }
}
