/*
 * Holds a composable lambda that draws expanded offers toolbar content, using only its first
 * argument.
 */
package offers.ui

import androidx.compose.runtime.Composable

object OffersComposableSingletons {
    val lambda1: @Composable (Float, Int, Int) -> Unit = { collapsedHeight: Float, _: Int, _: Int ->
        ExpandedOffersToolbarContent(collapsedHeight)
    }
}
