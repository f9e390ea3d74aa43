/*
 * Wraps a slot date formatted by SlotDateUtils.formatSlotDate; the private constructor makes
 * fromDate the only way to build one.
 */
package app.slot.display

import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalDate

class FormattedDate private constructor(
    val text: String
) {

    companion object Factory {
        fun fromDate(date: LocalDate): FormattedDate {
            return FormattedDate(
                text = DateFormatterUtils.SlotDateUtils.formatSlotDate(date)
            )
        }
    }
}
