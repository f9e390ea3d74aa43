/*
 * Lists a customer's order states, with a check for the amending state.
 */
package com.alrato.sdk.services.orders.model

enum class CustomerOrderState {

    PENDING,
    AMENDING,
    NO_ORDER;

    fun isAmending() : Boolean = AMENDING == this

}
