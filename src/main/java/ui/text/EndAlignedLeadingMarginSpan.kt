package ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

import textlayout.isRtlLine

/**
 * Align Text based on the available width.
 */
class EndAlignedLeadingMarginSpan : LeadingMarginSpan {

    // 0 space offset requested
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(c: Canvas?, p: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        // applying where there are end ellipsis added i.e single line with estimates width to fill the full width
        if (layout != null && p != null) {
            // Each line is drawn separately, so the line index comes from the start offset passed
            // in for that line.
            val line = layout.getLineForOffset(start)
            // Only the last line is shifted, and only when isRtlLine reports it; every other line
            // returns without drawing.
            if (line < layout.lineCount - 1 || !layout.isRtlLine(line)) return  // non-last and ltr are already aligned
            val ellipsisWidth = layout.leftEllipsisWidth(line, p) + layout.rightEllipsisWidth(line, p)
            if (ellipsisWidth != 0f && line == layout.lineCount - 1) { // for last line
                // Moves later drawing on this canvas right by the combined ellipsis width; a zero
                // width leaves it untouched.
                c!!.translate(ellipsisWidth, 0f)
            }
        }
    }
}
