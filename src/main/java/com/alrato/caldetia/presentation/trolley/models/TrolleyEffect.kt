package com.alrato.caldetia.presentation.trolley.models

import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion

/**
 * One-off effects of the in-store trolley that the shop activity turns into dialogs, snackbars and
 * navigation.
 */
sealed class TrolleyEffect {

    /** A weighed item was added, so its quantity rules are explained. */
    object WeightedItemAdded : TrolleyEffect()

    /** The bottom bar and toolbar are shown again. */
    object RestoreNavigationUi : TrolleyEffect()

    /** The shop session timed out. */
    object Timeout : TrolleyEffect()

    /** The user is asked to confirm removing the item. */
    data class RemoveItem(val itemId: String) : TrolleyEffect()

    data class OperationFailed(val trolleyError: CaldeTiaTrolleyError.OperationError) : TrolleyEffect()

    data class Conflict(val conflict: String) : TrolleyEffect()

    /** A promotion on a scanned item changed; its status tells whether it is now triggered. */
    data class Promotion(val promotion: CaldeTiaShopTrolleyItemPromotion) : TrolleyEffect()

    sealed class Network : TrolleyEffect() {
        object Available : Network()

        object Unavailable : Network()
    }
}
