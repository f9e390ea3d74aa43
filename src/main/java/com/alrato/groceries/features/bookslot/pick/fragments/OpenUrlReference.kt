/*
 * Wraps the fragment's openUrl as a one-argument function and passes each received string through
 * unchanged.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

internal class OpenUrlReference(
    private val receiver: BasePickSlotFragment
) : Function1<String, kotlin.Unit> {
    fun onOpenUrl(p0: String) {
        receiver.openUrl(p0)
    }

    override operator fun invoke(p0: String) =
        onOpenUrl(p0)
}
