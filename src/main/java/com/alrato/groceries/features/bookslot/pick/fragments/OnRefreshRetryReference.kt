/*
 * Another no-argument wrapper whose every invocation calls the view's onRefresh.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

internal class OnRefreshRetryReference(private val receiver: BookSlotPickView) :
    Function0<kotlin.Unit> {
    fun onRefresh() {
        receiver.onRefresh()
    }

    override operator fun invoke() =
        onRefresh()
}
