/*
 * Draws the description text and then masks both horizontal ends, so the scrolling text fades out
 * at the edges.
 */
package app.caldetia.ui

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object DrawWithContentLambda {
    fun drawEdges(drawWithContent: ContentDrawScope) {
        with(drawWithContent) {
            // The content must be drawn first, because the DstIn fades can only mask pixels
            // already in the layer.
            drawContent()
            drawEdgeFade(
                scope = drawWithContent,
                leftEdge = true,
            )
            drawEdgeFade(
                scope = drawWithContent,
                leftEdge = false,
            )
        }
    }
}
