/*
 * Maps one order to exactly one card state by reading flags on OrderCardData together with
 * switches passed in by the caller. create tests its conditions in a fixed priority order:
 * delivery tracking first, then payment failure, refund, completed, cancelled, amending and placed
 * variants, and falls back to PlacedState. Each private helper resolves one of those branches into
 * a concrete state class. For tracked orders, isWismoEnabled chooses between mapping the
 * DeliveryStatus value and a chain of status flags. The first matching when branch wins, so
 * reordering conditions changes which card is shown whenever several flags are true at once.
 */
package com.alrato.groceries.shared.views.orders.card.state

import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState2 as OrderCardState
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState2.*
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus

object OrderCardStateFactory {

    /**
     * Trolley checkout availability overrides every other flag. Otherwise the card is split on
     * canCheckout, and trolley cards get the Alt variants of the amending states.
     */
    private fun createCardState(
        order: OrderCardData,
        showNewIcon: Boolean,
        carouselIndex: Int,
    ): OrderCardState = when {
        order.isTrolleyCheckoutAvailable -> CheckoutDefaultState(order, showNewIcon, carouselIndex)
        // Because this branch takes every non-checkout order without different cut-offs, the next
        // two branches are only reached when hasDifferentCutOffs is true. A cut-off warning then
        // gives the error state, and no warning gives the swap or reversed state.
        !order.canCheckout && !order.hasDifferentCutOffs ->
            if (order.isTrolleyCard)
                AmendingAltState(order, showNewIcon, carouselIndex)
            else
                AmendingState(order, showNewIcon, carouselIndex)
        !order.canCheckout && order.showsCutOffWarning -> if (order.isTrolleyCard)
            AmendingAltErrorState(order, showNewIcon, carouselIndex)
        else
            AmendingErrorState(order, showNewIcon, carouselIndex)
        !order.canCheckout && order.hasDifferentCutOffs -> if (order.isTrolleyCard)
            AmendingAltSwapState(order, showNewIcon, carouselIndex)
        else
            ReversedAmendingState(order, showNewIcon, carouselIndex)
        order.canCheckout && order.showsCutOffWarning -> CheckoutErrorState(order, showNewIcon, carouselIndex)
        order.canCheckout && order.hasDifferentCutOffs -> CheckoutVariantState(order, showNewIcon, carouselIndex)
        order.canCheckout && !order.hasDifferentCutOffs -> CheckoutState(order, showNewIcon, carouselIndex)
        else -> PlacedState(order, carouselIndex)
    }

    /**
     * Status flags are tested in this order, so an order flagged both picked and next shows the
     * picked card. isDetailedLayout picks the Slot variant of each pair.
     */
    private fun createTrackingState(
        order: OrderCardData,
        carouselIndex: Int,
    ): OrderCardState = when {
        order.isPaymentFailed -> PaymentFailedState(order, order.isDetailedLayout, carouselIndex)
        order.hasCancelledIncidentWarning -> ReorderState(order, order.isDetailedLayout, carouselIndex)
        order.isPlaced -> if (order.isDetailedLayout) {
            PlacedSlotState(order, carouselIndex)
        } else {
            PlacedDeliveryState(order, carouselIndex)
        }
        order.isPicked -> if (order.isDetailedLayout) {
            PickedState(order, carouselIndex)
        } else {
            PickedBaseState(order, carouselIndex)
        }
        order.isNext -> if (order.isDetailedLayout) {
            NextSlotState(order, carouselIndex)
        } else {
            NextDeliveryState(order, carouselIndex)
        }
        order.isDelivered -> if (order.isDetailedLayout) {
            CompletedSlotState(order, carouselIndex)
        } else {
            CompletedPreviousState(order, carouselIndex)
        }
        order.isMissed -> if (order.isDetailedLayout) {
            MissedSlotState(order, carouselIndex)
        } else {
            MissedState(order, carouselIndex)
        }
        order.isDeliveryCancelled -> if (order.isDetailedLayout) {
            CancelledSlotState(order, carouselIndex)
        } else {
            DeliveryCancelledState(order, carouselIndex)
        }
        order.isOutForDelivery -> if (order.isDetailedLayout) {
            OutForDeliverySlotState(order, carouselIndex)
        } else {
            OutForDeliveryState(order, carouselIndex)
        }
        else -> PlacedState(order, carouselIndex)
    }

    /**
     * The !! throws if uiDeliveryTracking is null. The when has no else, so it must list every
     * DeliveryStatus value; PLACED and PICKED share one preparing card that is not given the
     * layout flag.
     */
    private fun createWismoState(order: OrderCardData, carouselIndex: Int): OrderCardState = when {
        order.isPaymentFailed -> PaymentFailedSelectableState(order, carouselIndex)
        order.hasCancelledIncidentWarning -> ReorderSelectableState(order, carouselIndex)
        else -> {
            val isDetailedLayout = order.isDetailedLayout
            val deliveryTracking = order.uiDeliveryTracking!!
            when (deliveryTracking.status) {
                DeliveryStatus.PLACED,
                DeliveryStatus.PICKED,
                -> PreparingState(order, carouselIndex = carouselIndex)
                DeliveryStatus.OUT_FOR_DELIVERY -> FooterOutForDeliveryState(order, isDetailedLayout, carouselIndex)
                DeliveryStatus.NEXT -> FooterNextState(order, isDetailedLayout, carouselIndex)
                DeliveryStatus.DELIVERED -> FooterCompletedState(order, isDetailedLayout, carouselIndex)
                DeliveryStatus.MISSED -> FooterMissedState(order, isDetailedLayout, carouselIndex)
                DeliveryStatus.CANCELLED -> FooterCancelledState(order, isDetailedLayout, carouselIndex)
            }
        }
    }

    private fun createPlainCardState(order: OrderCardData, carouselIndex: Int): OrderCardState =
        if (order.hasProducts) {
            CancelledStatusState(order, carouselIndex)
        } else {
            CancelledDefaultState(order, carouselIndex)
        }

    private fun createCompactState(
        order: OrderCardData,
        showCompactCompletedOrder: Boolean,
        carouselIndex: Int,
    ): OrderCardState =
        if (showCompactCompletedOrder) {
            CompletedNewTitleState(order, carouselIndex)
        } else {
            CompletedTitleState(order, carouselIndex)
        }

    /**
     * There are four outcomes from two booleans: for example hasProducts true and
     * showCompactCompletedOrder false gives CompletedPreviousState, the same class the tracking
     * path uses for delivered orders in the non-detailed layout.
     */
    private fun createCompletedOrderState(
        order: OrderCardData,
        showCompactCompletedOrder: Boolean,
        carouselIndex: Int,
    ): OrderCardState =
        when {
            order.hasProducts && showCompactCompletedOrder -> CompletedNewState(order, carouselIndex)
            order.hasProducts -> CompletedPreviousState(order, carouselIndex)
            showCompactCompletedOrder -> CompletedNewDefaultState(order, carouselIndex)
            else -> CompletedDefaultState(order, carouselIndex)
        }

    private fun createWismoOrTrackingState(
        order: OrderCardData,
        isWismoEnabled: Boolean,
        carouselIndex: Int,
    ): OrderCardState =
        if (isWismoEnabled) {
            createWismoState(order, carouselIndex)
        } else {
            createTrackingState(order, carouselIndex)
        }

    /**
     * True for delivery and delivery-service orders, which create treats separately from
     * click-and-collect.
     */
    private fun isFinished(order: OrderCardData) = order.isDelivery || order.isDeliveryService

    fun create(
        order: OrderCardData,
        showNewAmendIcon: Boolean,
        isWismoEnabled: Boolean,
        showCompactCompletedOrder: Boolean,
        carouselIndex: Int = 0,
    ): OrderCardState {
        val isMappedAsPlaced = order.isMappedAsPlaced

        return when {
            // Tracking is checked before payment failure, so a tracked order with failed payment
            // is handled inside the tracking helpers, which pass isDetailedLayout instead of the
            // false used on the next line.
            order.hasDeliveryTracking -> createWismoOrTrackingState(order, isWismoEnabled, carouselIndex)
            order.isPaymentFailed -> PaymentFailedState(order, false, carouselIndex)
            order.isRefundPending -> RefundPendingState(order, carouselIndex)
            // A completed order that is neither a delivery type nor click-and-collect matches
            // neither completed branch and falls through to the checks below.
            order.isOrderCompleted && isFinished(order) -> createCompletedOrderState(
                order,
                showCompactCompletedOrder,
                carouselIndex,
            )
            order.isOrderCompleted && order.isClickAndCollect -> createCompactState(
                order,
                showCompactCompletedOrder,
                carouselIndex,
            )
            // This is checked after the completed branches but before the cancelled ones, so a
            // cancelled order carrying this warning shows the reorder card.
            order.hasCancelledIncidentWarning -> ReorderState(order, false, carouselIndex)
            order.isOrderCancelled && isFinished(order) -> createPlainCardState(order, carouselIndex)
            order.isOrderCancelled && order.isClickAndCollect -> CancelledState(order, carouselIndex)
            // Only orders mapped as placed and currently being amended reach the amend-card logic,
            // which also receives the new-icon flag.
            isMappedAsPlaced && order.isBeingAmended -> createCardState(order, showNewAmendIcon, carouselIndex)
            isMappedAsPlaced && !order.isAmendable && !order.hasOrderCutOffPassed ->
                PlacedCancelableState(order, carouselIndex)
            order.isInProgress && order.hasOrderCutOffPassed -> CheckoutAltState(order, carouselIndex)
            // Christmas amend types skip this branch. For example, with a Christmas amend type and
            // the cut-off warning on, an order goes to PlacedAmendableErrorState below. That
            // branch, unlike this one, does not require isMappedAsPlaced.
            isMappedAsPlaced && !order.amendType.isChristmas() && order.showOrderCutOffWarning ->
                PlacedErrorState(order, carouselIndex)
            order.amendType.isChristmas() && order.showOrderCutOffWarning ->
                PlacedAmendableErrorState(order, carouselIndex)
            order.amendType.isChristmas() ->
                PlacedAmendableState(order, carouselIndex)
            else -> PlacedState(order, carouselIndex)
        }
    }
}
