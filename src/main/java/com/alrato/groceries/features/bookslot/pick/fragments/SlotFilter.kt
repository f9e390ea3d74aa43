/*
 * Date predicate that keeps a date only when the given grid state does not report it as out of
 * bounds.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import org.threeten.bp.LocalDate
import app.slot.ui.SlotGridViewState

internal class SlotFilter(private val slotGridViewState: SlotGridViewState) :
    Function1<LocalDate, Boolean> {
    override operator fun invoke(it: LocalDate): kotlin.Boolean =
        !slotGridViewState.isDateOutOfBounds(it)
}
