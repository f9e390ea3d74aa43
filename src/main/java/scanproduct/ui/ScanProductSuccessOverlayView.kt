/*
 * Fades the scan success overlay in and out with the isVisible flag, using the animated content
 * lambda from SuccessOverlayComposables.
 */
package scanproduct.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

internal object ScanProductSuccessOverlayView {
    @Composable
    internal fun show(isVisible: Boolean) {
        // Content stays composed during fade-out.
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut(),
            content = SuccessOverlayComposables.overlayAnimatedContent
        )
    }
}
