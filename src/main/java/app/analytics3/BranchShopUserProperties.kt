package app.analytics3

import app.quatera.SpgBranchIdTracker
import app.quatera.SpgShopIdTracker

/**
 * Responsible for tracking the selected `branch` and `shop` for analytics events. We do so
 * using user properties.
 */
class BranchShopUserProperties(
    private val branchIdUserProperty: SpgBranchIdTracker,
    private val shopIdUserProperty: SpgShopIdTracker
) {

    /**
     * Clears both properties, so neither is left over from a previous selection.
     */
    fun reset() {
        branchIdUserProperty.reset()
        shopIdUserProperty.reset()
    }

    /**
     * Both properties are always written together, so later events carry a branch and shop from
     * the same selection.
     */
    fun setBranchAndShop(branchId: String, shopId: String) {
        branchIdUserProperty.track(SpgBranchIdTracker.BranchIdArg(branchId))
        shopIdUserProperty.track(SpgShopIdTracker.ShopIdArg(shopId))
    }
}
