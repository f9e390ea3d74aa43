package app.eligibility

import app.featuretoggle.RemoteConfigProvider
import caldetia.repository.DaldeRiaStore
import caldetia.repository.ShopRepository

// check if clip in store is available
class ClipToCardChecker(
    private val customerRepository: DaldeRiaStore,
    private val shopRepository: ShopRepository,
    private val remote: RemoteConfigProvider
) {
    // returns the branch is eligible for clip in store or not
    private fun isBranchEligibleForClipToCard(branchId: String?): Boolean {
        // Missing or disabled config gives false. An empty branch list means every branch
        // qualifies, even when the branch id is null.
        return remote.clipToCardInfo
            ?.takeIf { it.enabled }
            ?.branches
            ?.let { it.contains(branchId) || it.isEmpty() }
            ?: false
    }

    // returns if clip to card is available for the user
    suspend fun isClipToCardEligible(): Boolean {
        val activationCompleted = customerRepository.isFeatureEnabled()
        // Once activation is complete, the user is never eligible, whatever the branch.
        if (activationCompleted) return false
        val branchId = shopRepository.getBranchId()?.value
        // Preferences are reset on every check that returns true, not just the first one.
        return isBranchEligibleForClipToCard(branchId).also { isEligible ->
            if (isEligible) customerRepository.resetPreferences()
        }
    }
}
