package app.featuretoggle

import app.flags2.FlagProvider

/**
 * Feature toggle should the Cancelled Orders Incident Experience be shown
 */
class CancelledOrdersIncidentFlag(
    private val featureToggleHelper: FeatureToggleHelper
) : FlagProvider {
    /**
     * Not cached: each call re-reads the stored and remote state.
     */
    override fun get(): Boolean = featureToggleHelper.isCancelledOrdersIncident
}
