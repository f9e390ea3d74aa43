/*
 * Builds a launchpad feature-element click bundle holding the launchpad section as the feature,
 * the button label as the first element, and the index unchanged, which the handler has already
 * shifted by one.
 */
package app.analytics.events4

import androidx.core.os.bundleOf
import analytics4.FeatureElementClickEvent
import analytics.event.EventParameter
import app.home.config.HomeSectionType

internal class LaunchpadImpressionEvent(
    private val index: Int,
    private val button: String
) : FeatureElementClickEvent() {

    override fun toBundle() = bundleOf(
        EventParameter.FEATURE.key to HomeSectionType.HOME_SCREEN_LAUNCHPAD.value,
        EventParameter.ELEMENT1.key to button,
        EventParameter.INDEX.key to index
    )
}
