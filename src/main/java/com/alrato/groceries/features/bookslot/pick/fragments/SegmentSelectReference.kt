/*
 * Adapts the view's onSegmentSelect to a one-Int function; targetDate is never passed, so its
 * default applies.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

internal class SegmentSelectReference(private val receiver: BookSlotPickView) :
    Function1<Int, kotlin.Unit> {
    fun onSegmentSelected(p0: Int) {
        receiver.onSegmentSelect(p0)
    }

    override operator fun invoke(p0: Int) =
        onSegmentSelected(p0)
}
