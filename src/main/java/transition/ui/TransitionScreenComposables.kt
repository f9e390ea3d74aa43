/*
 * Provides the transition screen body as a composable lambda held in an object, so
 * TransitionScreen can pass it straight to Scaffold as content. The splash image fills the area
 * that remains after the Scaffold's padding is applied. It has no content description, so
 * accessibility services give it no label.
 */
package transition.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds

internal object TransitionScreenComposables {
    /**
     * The PaddingValues come from Scaffold. fillMaxSize is applied before padding, so the image
     * takes the full size and is then inset by the Scaffold's padding.
     */
    val Content: @Composable (PaddingValues) -> Unit = {
        Image(
            painter = painterResource(id = DrawableIds.ic_splash_active),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    paddingValues = it,
                )
                .semantics {
                    // The test tag and drawable id let UI tests find this image and check which
                    // drawable is shown.
                    testTag = "spgTransitionScreenImage"
                    with(TestSemanticsProperties) {
                        // Must match the painter's resource id, or tests will check a different
                        // drawable from the one drawn.
                        testDrawableResId = DrawableIds.ic_splash_active
                    }
                },
        )
    }
}
