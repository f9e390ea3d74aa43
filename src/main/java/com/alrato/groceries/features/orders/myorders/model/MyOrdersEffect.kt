package com.alrato.groceries.features.orders.myorders.model

/**
 * One-off effects of the my orders screen. A closed set, so the screen's `when` over it is
 * exhaustive.
 */
sealed interface MyOrdersEffect {
    object ShowRequestFailedDialog : MyOrdersEffect

    object ShowCutOffExpiredDialog : MyOrdersEffect

    object ShowCutOffConflictsDialog : MyOrdersEffect

    object ShowLoading : MyOrdersEffect

    object HideLoading : MyOrdersEffect

    object ShowNoNetworkDialog : MyOrdersEffect
}
