/*
 * Turns the fragment's schedule-success handler into a function value; every BookSlotResult passed
 * in goes straight to onBookSlotScheduleDialogSuccess.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import com.alrato.groceries.features.bookslot.schedule.model.BookSlotResult

internal class ScheduleSuccessReference(
    private val receiver: BasePickSlotFragment
) : Function1<BookSlotResult, kotlin.Unit> {
    fun onScheduleSuccess(p0: BookSlotResult) {
        receiver.onBookSlotScheduleDialogSuccess(p0)
    }

    override operator fun invoke(p0: BookSlotResult) =
        onScheduleSuccess(p0)
}
