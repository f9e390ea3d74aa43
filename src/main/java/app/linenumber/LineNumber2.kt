/*
 * Wraps a line number string; of() passes the text through unchanged.
 */
package app.linenumber

class LineNumber2(val value: String) {
    companion object {
        fun of(lineNumber: String): LineNumber2 = LineNumber2(lineNumber)
    }
}
