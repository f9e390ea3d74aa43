package textlayout

import android.text.Layout

/**
 * True when the line's text runs right to left, read from the direction of its first character.
 */
fun Layout.isRtlLine(line: Int): Boolean = isRtlCharAt(getLineStart(line))
