/*
 * Builds the analytics payload for a launchpad button shown on the home screen, sent as an element
 * impression under the launchpad section value.
 */
package app.analytics.events4

import analytics.event.EventParameter
import analytics4.FeatureElementImpressionEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.home.config.HomeSectionType

class HomeLaunchpadEvent(private val index: Int, private val button: String) : FeatureElementImpressionEvent() {
    /**
     * Each call builds a new Bundle with the index kept as an Int.
     */
    override fun toBundle(): Bundle = bundleOf(
        EventParameter.FEATURE.key to HomeSectionType.HOME_SCREEN_LAUNCHPAD.value,
        EventParameter.ELEMENT1.key to button,
        EventParameter.INDEX.key to index,
    )
}
