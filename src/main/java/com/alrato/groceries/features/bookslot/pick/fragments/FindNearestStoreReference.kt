/*
 * Wraps the fragment's nearest-suitable-store search as a no-argument function, so it can be
 * passed as a callback.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

internal class FindNearestStoreReference(private val receiver: BasePickSlotFragment) :
    Function0<kotlin.Unit> {
    fun findNearestStore() {
        receiver.findNearestSuitableStore()
    }

    override operator fun invoke() =
        findNearestStore()
}
