/*
 * Builds the success overlay from two nested lambdas: overlayAnimatedContent draws a Surface in
 * the overlay color, with zIndex 1 to draw above default-zero siblings, around overlayIconContent,
 * which fills the space and centers the success icon.
 */
package scanproduct.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds
import app.typography.ColorTokens

/**
 * Content lambdas of the scan product success overlay.
 */
internal object SuccessOverlayComposables {
    /**
     * Composable overlay icon with success icon.
     */
    val overlayIconContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription accessibility services skip the icon; the tint
            // recolors the drawable.
            Icon(
                painter = painterResource(DrawableIds.ic_success),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .semantics {
                        // Tests can find the icon by this tag, so queries must use the exact
                        // string.
                        testTag = "spgScanProductOverlayIcon"
                        // Stores the painted drawable id in a custom semantics property so a test
                        // can check which image appears.
                        with(TestSemanticsProperties) { testDrawableResId = DrawableIds.ic_success }
                    },
                tint = ColorTokens.colorDUpper
            )
        }
    }

    /**
     * Animated visibility content for the success overlay.
     */
    val overlayAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Surface(
            modifier = Modifier.zIndex(1f),
            color = ColorTokens.colorOUpper,
            content = overlayIconContent
        )
    }
}
