/*
 * Translates trolley events into one-off shop effects or model updates. The event type is tested
 * in order and only the first matching branch runs. Errors, conflicts, promotions and checkout
 * stages become effects; scanned and updated items are handed to the model's item handlers. Any
 * event matching none of the branches is ignored.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyEvent
import com.alrato.sdk.shared.exceptions.NetworkException

import kotlinx.coroutines.flow.FlowCollector

import uimodels.CheckoutSummary
import uimodels.ShopEffect

internal class TrolleyEventCollector(
    private val model: CaldeTiaSharedViewModel
) : FlowCollector<CaldeTiaTrolleyEvent> {
    override suspend fun emit(event: CaldeTiaTrolleyEvent) {
        if (event is CaldeTiaTrolleyEvent.ShopNotFound) {
            CaldeTiaSharedViewModel.emitEffect(model, ShopEffect.ShopNotFound)
        } else if (event is CaldeTiaTrolleyEvent.Error) {
            CaldeTiaSharedViewModel.emitEffect(model, ShopEffect.TrolleyError(event.trolleyError))
        } else if (event is CaldeTiaTrolleyEvent.Conflict) {
            // A conflict is tracked first and only then emitted as an effect.
            model.trackConflict(event.conflict)
            CaldeTiaSharedViewModel.emitEffect(model, ShopEffect.TrolleyConflict(event.conflict))
        } else if (event is CaldeTiaTrolleyEvent.Promotion) {
            CaldeTiaSharedViewModel.emitEffect(model, ShopEffect.PromotionApplied(event.promotion))
        } else if (event is CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned) {
            CaldeTiaSharedViewModel.onItemScanned(model, event)
        } else if (event is CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated) {
            CaldeTiaSharedViewModel.onItemUpdated(model, event)
        } else if (event is CaldeTiaTrolleyEvent.Checkout.ProcessingCheckout) {
            CaldeTiaSharedViewModel.emitEffect(model, ShopEffect.Checkout.Processing)
        } else if (event is CaldeTiaTrolleyEvent.Checkout.CancelCheckout) {
            val cause = event.cause
            // Only a NetworkException cause becomes a network-failure effect; any other cause,
            // including null, is reported as a plain cancellation.
            val effect: ShopEffect.Checkout = if (cause is NetworkException) { ShopEffect.Checkout.NetworkFailure } else { ShopEffect.Checkout.Cancelled }
            CaldeTiaSharedViewModel.emitEffect(model, effect)
        } else if (event is CaldeTiaTrolleyEvent.Checkout.ReadyToCheckout) {
            // Totals are read at the moment the ready event arrives and turned into the checkout
            // summary carried by the effect.
            val totals = CaldeTiaSharedViewModel.getTrolleyTotalsStatic(model).invoke()
            CaldeTiaSharedViewModel.emitEffect(model, ShopEffect.Checkout.Ready(CheckoutSummary.from(totals)))
        }
    }
}
