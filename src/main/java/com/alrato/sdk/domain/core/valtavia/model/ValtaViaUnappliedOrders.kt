/*
 * Pairs the message about unapplied orders with the action offered alongside it.
 */
package com.alrato.sdk.domain.core.valtavia.model

data class ValtaViaUnappliedOrders(
    val message: ValtaViaUnappliedOrdersMessage,
    val action: ValtaViaUnappliedOrdersAction,
)
