/*
 * Lists the possible states as a sealed hierarchy, so a when over them can be exhaustive. The
 * loading, skeleton, empty and totals states are grouped under ContentState. The states that carry
 * data hold a totals summary, conflict text, a promotion, an operation error, or the internal id
 * of an added item.
 */
package app.caldetia.sheet

import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion

sealed class CaldeTiaState {

    sealed class ContentState : CaldeTiaState() {

        object LoadingState : ContentState()

        object SkeletonState : ContentState()

        object EmptyState : ContentState()

        class TotalsState(val totals: CheckoutSavingsSummary) : ContentState()
    }

    object ReadyState : CaldeTiaState()

    object IdleState : CaldeTiaState()

    object ClearedState : CaldeTiaState()

    class ConflictState(val conflict: String) : CaldeTiaState()

    class PromotionState(val promotion: CaldeTiaShopTrolleyItemPromotion) : CaldeTiaState()

    class ErrorState(val trolleyError: CaldeTiaTrolleyError.OperationError) : CaldeTiaState()

    class ItemAddedState(val internalId: String) : CaldeTiaState()
}
