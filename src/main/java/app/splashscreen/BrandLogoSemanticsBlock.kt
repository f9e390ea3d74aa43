/*
 * Tags the splash screen's bottom brand logo with a test tag and its drawable id, so UI tests can
 * find it.
 */
package app.splashscreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.resources6.DrawableIds
import app.bindingadapters.TestSemanticsProperties

object BrandLogoSemanticsBlock {
    fun applyBrandLogoSemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgSplashScreenAlratoLogo"
        // The with block puts TestSemanticsProperties in scope for testDrawableResId.
        with(TestSemanticsProperties) { semantics.testDrawableResId = DrawableIds.ic_alrato_logo_new_white }
    }
}
