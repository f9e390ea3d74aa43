/*
 * Puts the description text into an offscreen layer, so the DstIn edge masks act on that text
 * alone.
 */
package app.caldetia.ui

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

object GraphicsLayerLambda {
    fun applyGraphicsLayer(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.compositingStrategy = CompositingStrategy.Offscreen
    }
}
