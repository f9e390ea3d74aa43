/*
 * Holds the trolley facts that decide whether checkout may proceed, and is parcelable so the state
 * can travel between Android components. Collection versus delivery is always derived from the
 * slot type.
 */
package com.alrato.groceries.usecases.trolley.model

import android.os.Parcelable
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.slot.model.SlotType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrolleyCheckoutState(
    val hasSlotReserved: Boolean,
    val hasHardConflicts: Boolean,
    val hasMinimumOrderValue: Boolean,
    val hasDeliveryCharge: Boolean,
    val slotType: SlotType,
    val minimumOrderValue: Price?,
    val isTrolleyRefreshing: Boolean,
) : Parcelable {
    /**
     * All three conditions must hold; for example, a reserved slot with the minimum met still
     * fails while any hard conflict exists.
     */
    fun canCheckout() = !hasHardConflicts && hasMinimumOrderValue && hasSlotReserved

    /**
     * Any slot type that is not collection gets the delivery message here and the delivery
     * analytics screen below.
     */
    fun getMinimumSpendMessageRes() =
        if (isCollection()) {
            R.string.minimum_spend_dialog_collection_message
        } else {
            R.string.minimum_spend_dialog_delivery_message
        }

    fun getMinimumThresholdSheet() =
        if (isCollection()) {
            FirebaseScreen.CollectionMinimumThresholdSheet
        } else {
            FirebaseScreen.DeliveryMinimumThresholdSheet
        }

    fun isCollection() = slotType.isCollection()

    fun isDelivery() = slotType.isDelivery()
}
