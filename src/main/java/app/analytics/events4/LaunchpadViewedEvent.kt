/*
 * Builds a launchpad feature impression whose bundle carries only the launchpad section value
 * under the feature key.
 */
package app.analytics.events4

import androidx.core.os.bundleOf
import analytics4.FeatureImpressionEvent
import analytics.event.EventParameter
import app.home.config.HomeSectionType

internal class LaunchpadViewedEvent: FeatureImpressionEvent() {
    override fun toBundle() = bundleOf(
        EventParameter.FEATURE.key to HomeSectionType.HOME_SCREEN_LAUNCHPAD.value
    )
}
