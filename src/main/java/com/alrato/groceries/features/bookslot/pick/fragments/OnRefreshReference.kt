/*
 * Wraps BookSlotPickView.onRefresh as a no-argument function for callers that expect a plain
 * callback.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

internal class OnRefreshReference(private val receiver: BookSlotPickView) :
    Function0<kotlin.Unit> {
    fun onRefresh() {
        receiver.onRefresh()
    }

    override operator fun invoke() =
        onRefresh()
}
