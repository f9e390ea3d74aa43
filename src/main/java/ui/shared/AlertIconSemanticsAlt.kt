/*
 * Applies the same test tag and color semantics as AlertIconSemantics: the tag is prefix plus
 * "alertIcon" and the color goes to a test property.
 */
package ui.shared

import app.bindingadapters.TestSemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * Alternative semantics for alert icon
 */
internal class AlertIconSemanticsAlt(
    private val prefix: String,
    private val color: androidx.compose.ui.graphics.Color
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.apply {
            testTag = "${prefix}alertIcon"
            // testColor is reached inside the TestSemanticsProperties scope, so the color is
            // stored as a semantics property.
            with(TestSemanticsProperties) { testColor = color }
        }
    }
}
