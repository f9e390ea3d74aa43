package ui.text

import android.graphics.Paint
import android.text.Layout

import kotlin.math.abs

import textlayout.isRtlLine

/**
 * Get the left ellipsis width, i.e. how far an ellipsized left-to-right line has to be shifted
 */
fun Layout.leftEllipsisWidth(
    line: Int,
    p: Paint = paint
): Float {
    // The value depends on paragraph alignment; a negative result means the line begins left of
    // the layout's edge.
    val left = getLineLeft(line) // based on Align
    if (isRtlLine(line) && getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && left < 0f) {
        val lengthWithEllipsis = (getPrimaryHorizontal(getLineStart(line) + getEllipsisStart(line)))
        // Width of the visible text plus one ellipsis character.
        val totalLineWidth = lengthWithEllipsis - left + p.measureText(Char(0x2026).toString())
        return abs(left) + when (getParagraphAlignment(line)) {
            // Centre alignment splits the spare space; e.g. width 100, totalLineWidth 80, left -10
            // gives 10 + 10 = 20.
            Layout.Alignment.ALIGN_CENTER -> (width - totalLineWidth) / 2f
            else -> width - totalLineWidth
        }
    }
    return 0f
}

/**
 * Get the Right ellipsis width, i.e. how far an ellipsized right-to-left line has to be shifted
 */
fun Layout.rightEllipsisWidth(line: Int, p: Paint = paint): Float {
    if (isRtlLine(line) && getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT && width < getLineRight(line)) {
        val leftOfEllipsis = getPrimaryHorizontal(getLineStart(line) + getEllipsisStart(line))
        val totalLineWidth = getLineRight(line) - leftOfEllipsis + p.measureText(Char(0x2026).toString())
        // Mirror of the left case: overflow past the right edge, less the alignment slack.
        return getWidth() - getLineRight(line) - when (getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> (width - totalLineWidth) / 2f
            else -> width - totalLineWidth
        }
    }
    return 0f
}
