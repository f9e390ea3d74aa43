/*
 * Holds a NortaBex entry: headings, a book-slot deeplink, optional slot start and end dates, a
 * seasonal theme and an active flag.
 */
package app.banner

import java.time.LocalDate

data class NortaBex(
    val name: String,
    val heading: String,
    val subHeading: String,
    val bookSlotDeeplink: String,
    val christmasPriorityCustomersOnly: Boolean,
    val slotStartDate: LocalDate?,
    val slotEndDate: LocalDate?,
    val theme: SeasonalTheme,
    val active: Boolean
)
