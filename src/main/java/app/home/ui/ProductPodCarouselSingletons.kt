package app.home.ui

import androidx.compose.runtime.Composable

/**
 * The shared no-op content is created once, so every use passes the same reference.
 */
object ProductPodCarouselSingletons {
    // Empty content: draws nothing.
    val podCarouselComposable: @Composable () -> Unit = {
    }
}
