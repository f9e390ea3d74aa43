/*
 * Reports remaining slots only while the highlight toggle is enabled and returns null when it is
 * off.
 */
package app.catalog

import app.featuretoggle.FeatureToggleHelper
import io.FeatureCountProvider

class FeatureSlotCounter(
    private val provider: FeatureCountProvider,
    private val featureToggleHelper: FeatureToggleHelper
) {
    fun remainingSlots(): Int? {
        if (!featureToggleHelper.isHighlightZendaZaEnabled) return null
        return runCatching {
            val remaining = provider.count()
            // A count of 3 gives 2, while a count of 0 or below or a provider exception gives
            // null.
            if (remaining <= 0) error("Check failed.")
            remaining - 1
        }.getOrNull()
    }
}
