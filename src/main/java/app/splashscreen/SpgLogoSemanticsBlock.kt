/*
 * Tags the splash screen's centred logo with a test tag and its drawable id, so UI tests can find
 * it.
 */
package app.splashscreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.resources6.DrawableIds
import app.bindingadapters.TestSemanticsProperties

object SpgLogoSemanticsBlock {
    fun applySpgLogoSemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgSplashScreenSpgLogo"
        // The id matches the painter used for the centred Image in SplashScreen.
        with(TestSemanticsProperties) { semantics.testDrawableResId = DrawableIds.spg_ic_logo }
    }
}
