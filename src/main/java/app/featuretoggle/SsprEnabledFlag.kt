package app.featuretoggle

import app.flags2.FlagSource

/**
 * Feature toggle state of the SSPR feature
 */
class SsprEnabledFlag(
    private val featureToggleHelper: FeatureToggleHelper
) : FlagSource {
    /**
     * Not cached: each call re-evaluates the SSPR toggle.
     */
    override fun get(): Boolean = featureToggleHelper.isSsprEnabled
}
