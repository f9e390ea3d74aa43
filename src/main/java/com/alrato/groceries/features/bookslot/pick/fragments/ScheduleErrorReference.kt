/*
 * Turns the fragment's schedule-error handler into a function value; every BookSlotErrorType
 * passed in goes straight to onBookSlotScheduleDialogError.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import com.alrato.groceries.features.bookslot.schedule.model.BookSlotErrorType

internal class ScheduleErrorReference(
    private val receiver: BasePickSlotFragment
) : Function1<BookSlotErrorType, kotlin.Unit> {
    fun onScheduleError(p0: BookSlotErrorType) {
        receiver.onBookSlotScheduleDialogError(p0)
    }

    override operator fun invoke(p0: BookSlotErrorType) =
        onScheduleError(p0)
}
