/*
 * Shows the transition screen: a Scaffold with the token background color whose content is the
 * shared splash image.
 */
package transition.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens

@Composable
fun TransitionScreen() {
    Scaffold(
        modifier = Modifier
            .semantics {
                // The semantics mirror backgroundColor so tests can check the color; change both
                // together.
                testTag = "spgTransitionScreen"
                with(TestSemanticsProperties) {
                    testBackgroundColor = ColorTokens.colorBLower
                }
            },
        backgroundColor = ColorTokens.colorBLower,
        content = TransitionScreenComposables.Content,
    )
}
