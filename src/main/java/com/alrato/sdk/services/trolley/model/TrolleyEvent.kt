/*
 * Defines the events a trolley emits; as a sealed interface, a when over TrolleyEvent can cover
 * every case without an else branch.
 */
package com.alrato.sdk.services.trolley.model

import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.trolley.Trolley
import com.alrato.sdk.domain.core.trolley.TrolleyUpdateDelta

sealed interface TrolleyEvent {

    /**
     * Carries no data, so one shared instance serves every emission.
     */
    object Refreshed : TrolleyEvent
    data class TrolleyQuantitiesUpdate(val updates: List<TrolleyUpdateDelta>, val trolley: Trolley) :
        TrolleyEvent
    object PendingChange : TrolleyEvent
    /**
     * Holds quantities keyed by product string, as does ChangedQuantity, so the two are told apart
     * only by their type.
     */
    data class TrolleyReverted(val productsToQuantity: Map<String, Quantity>) : TrolleyEvent
    data class ChangedQuantity(val productsToQuantity: Map<String, Quantity>) : TrolleyEvent

    data class TrolleyUpdatedOnQuantityChange(
        val hasDialogConflict: Boolean,
        val triggeredPromotions: List<String>,
        val untriggeredPromotions: List<String>
    ) : TrolleyEvent

    /**
     * Carries a single product and quantity pair rather than a map.
     */
    data class LocalQuantityChange(val productToQuantity: Pair<String, Quantity>) : TrolleyEvent
}
