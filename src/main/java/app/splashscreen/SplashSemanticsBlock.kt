/*
 * Tags the splash screen root and records its background colour so UI tests can check it.
 */
package app.splashscreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.typography.ColorTokens
import app.bindingadapters.TestSemanticsProperties

object SplashSemanticsBlock {
    fun applySpgSplashScreenSemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgSplashScreen"
        // Uses the same colour token as the Box background in SplashScreen.
        with(TestSemanticsProperties) { semantics.testBackgroundColor = ColorTokens.splashBackground }
    }
}
