/*
 * Chooses the cut-off message for a slot on the banner, the amend bottom sheet, order confirmation
 * and order details, returning StringContent resources whose arguments are formatted cut-off times
 * and dates. Each public method gets the slot date, asks isChristmasCutOff, and then picks a
 * resource from the slot type and whether entertaining items are present. isChristmasCutOff
 * combines the injected OrderSlotFilter's range check with a live day count to the
 * AmendType.Christmas start. Only the filter is kept between calls, and every Christmas check
 * reads the current clock, so the same input can give different text at different times.
 */
package app.calnetec

import app.christmas.OrderSlotFilter
import app.datetime.DateFormatterUtils
import app.datetime.ZonedDateTimeProvider as DateTimeProvider
import app.datetime.capitalize
import app.datetime.toLowerCaseUk
import app.extensions.isBeforeNow
import app.extensions.isBeforeTomorrow
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.shared.models.AmendType
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.ui.utils.StringContent
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

class MelbeLioCutOffText(
    private val christmasOrdersHelper: OrderSlotFilter,
) {
    /**
     * Returns a piece of text used as part of the cut off banner
     */
    fun bannerCutOffText(
        slot: CachedSlotInfo,
        hasEntertainingItems: Boolean
    ): StringContent {
        // The slot date arrives as a string and is parsed only to decide the Christmas case; the
        // time shown comes from melbeLioCutOff instead.
        val date = DateFormatterUtils.run { slot.slotDate.parseLocalDate() }

        // Branch order matters: a Christmas slot gets the Christmas banner even when it is an
        // entertaining collection, and neither of the first two branches reads melbeLioCutOff or
        // passes arguments.
        return when {
            isChristmasCutOff(date) -> {
                StringContent.Resources(
                    resId = R.string.amend_order_banner_cut_off_xmas
                )
            }
            slot.slotType.isEntertainingCollection -> {
                StringContent.Resources(
                    resId = R.string.amend_order_banner_cut_off_ent_col
                )
            }
            else -> {
                // On this branch slot.melbeLioCutOff must be non-null, or !! throws
                // NullPointerException.
                val cutOffText = DateFormatterUtils
                    .extractInstantInfo(
                        slot.melbeLioCutOff!!,
                        "h:mma, d MMM"
                    )

                // Either resource takes the single formatted cut-off as its argument; entertaining
                // items change only the wording.
                StringContent.Resources(
                    resId = when {
                        hasEntertainingItems ->
                            R.string.amend_order_banner_cut_off_ent
                        else ->
                            R.string.amend_order_banner_cut_off_def
                    },
                    stringArgs = listOf(
                        cutOffText
                    )
                )
            }
        }
    }

    /**
     * Splits on single spaces, applies capitalize to each piece and rejoins with single spaces, so
     * the count and position of spaces are kept; only orderDetailsCutOffText uses it, on the
     * cut-off date.
     */
    private fun formatWords(text: String): String {
        val string = text.split(" ")
            .joinToString(
                separator = " ",
                transform = { it.capitalize() }
            )
        return string
    }

    /**
     * Returns text used below the slot details in the amend order bottom sheet
     */
    fun bottomSheetCutOffText(
        slot: CachedSlotInfo,
        hasEntertainingItems: Boolean
    ): StringContent {
        // Unlike the banner, Christmas here does not override the entertaining-collection case; it
        // only selects the Christmas variant of each message.
        val isChristmas = isChristmasCutOff(
            date = DateFormatterUtils.run { slot.slotDate.parseLocalDate() }
        )

        val text = when {
            // This is the only path that neither reads melbeLioCutOff nor passes arguments, so
            // every other slot type needs the cut-off set.
            slot.slotType.isEntertainingCollection -> {
                StringContent.Resources(
                    resId = if (isChristmas) {
                        R.string.amend_order_bottom_sheet_cut_off_ent_col_xmas
                    } else {
                        R.string.amend_order_bottom_sheet_cut_off_ent_col
                    }
                )
            }
            else -> {
                val cutOffText = DateFormatterUtils
                    .extractInstantInfo(
                        slot.melbeLioCutOff!!,
                        "h:mma, d MMM"
                    )

                // Checked in order: Christmas with entertaining items, Christmas, entertaining
                // items, default; e.g. isChristmas false and hasEntertainingItems true selects the
                // plain _ent resource.
                when {
                    isChristmas && hasEntertainingItems ->
                        R.string.amend_order_bottom_sheet_cut_off_ent_xmas
                    isChristmas ->
                        R.string.amend_order_bottom_sheet_cut_off_def_xmas
                    hasEntertainingItems ->
                        R.string.amend_order_bottom_sheet_cut_off_ent
                    else ->
                        R.string.amend_order_bottom_sheet_cut_off_def
                }.run {
                    StringContent.Resources(
                        resId = this,
                        stringArgs = listOf(
                            cutOffText
                        )
                    )
                }
            }
        }
        return text
    }

    /**
     * Returns text used on the order confirmation screen for a placed order
     *
     *
     * @param melbeLioCutOffDate Cut off date for the order
     * @param containsEntertainingLines Whether there were any entertaining trolley items
     */
    fun orderConfirmationCutOffText(
        slotType: SlotType,
        slotDate: LocalDate,
        melbeLioCutOffDate: ZonedDateTime?,
        containsEntertainingLines: Boolean
    ): StringContent? {
        // A missing cut-off yields no text at all, before even the Christmas lookup, so callers
        // must handle a null result.
        if (melbeLioCutOffDate == null) return null

        val isChristmasCutOff = isChristmasCutOff(slotDate)

        // Entertaining collection takes precedence over containsEntertainingLines and gets a
        // message with no time or date arguments.
        if (slotType.isEntertainingCollection()) {
            return StringContent.Resources(
                resId = if (isChristmasCutOff) {
                    R.string.order_confirmation_christmas_entertaining_collection_cutoff_info
                } else {
                    R.string.order_confirmation_entertaining_collection_cutoff_info
                }
            )
        }

        // Time and date are formatted separately from the same cut-off and passed as two
        // arguments, time first, then date.
        val cutoffTime = DateFormatterUtils
            .formatZonedDateTimeWith(melbeLioCutOffDate, "h:mma")
            .toLowerCaseUk()
        val cutoffDateStr = DateFormatterUtils
            .formatZonedDateTimeWith(
                melbeLioCutOffDate,
                "EEEE d MMMM",
            )

        return StringContent.Resources(
            when {
                isChristmasCutOff && containsEntertainingLines -> {
                    R.string.order_confirmation_christmas_entertaining_cutoff_info
                }
                isChristmasCutOff -> {
                    R.string.order_confirmation_christmas_groceries_cutoff_info
                }
                containsEntertainingLines -> {
                    R.string.order_confirmation_entertaining_cutoff_info
                }
                else -> {
                    R.string.order_confirmation_cutoff_info
                }
            },
            listOf(
                cutoffTime,
                cutoffDateStr
            )
        )
    }

    /**
     * Returns the cutoff time and date text for the order details screen
     * @param orderSummary Order summary
     * @param cutOffHour Cut off time
     * @param cutOffDate Cut off date
     */
    fun orderDetailsCutOffText(
        orderSummary: OrderSummary,
        cutOffHour: String,
        cutOffDate: String
    ): StringContent {
        // Computed before branching, though only the branches that pass arguments use it.
        val fancyDate = formatWords(cutOffDate)

        val isChristmasCutOff = isChristmasCutOff(
            DateFormatterUtils.run { orderSummary.slotDate.parseLocalDate() }
        )

        // Christmas cases are tested first; within each group entertaining collection beats
        // hasEntertainingItems, and the collection messages carry no arguments.
        return when {
            isChristmasCutOff &&
            orderSummary.slotType.isEntertainingCollection() -> {
                StringContent.Resources(
                    R.string.order_details_christmas_entertaining_collection_cutoff_info
                )
            }
            isChristmasCutOff &&
            orderSummary.hasEntertainingItems -> {
                StringContent.Resources(
                    R.string.order_details_christmas_entertaining_cutoff_info,
                    listOf(cutOffHour, fancyDate)
                )
            }
            isChristmasCutOff -> {
                StringContent.Resources(
                    R.string.order_details_christmas_groceries_cutoff_info,
                    listOf(cutOffHour, fancyDate)
                )
            }
            orderSummary.slotType.isEntertainingCollection() -> {
                StringContent.Resources(
                    R.string.order_details_entertaining_collection_cutoff_info
                )
            }
            orderSummary.hasEntertainingItems -> {
                StringContent.Resources(
                    R.string.order_details_entertaining_cutoff_info,
                    listOf(cutOffHour, fancyDate)
                )
            }
            else -> {
                // The plain-groceries fallback ignores cutOffHour and cutOffDate when choosing; it
                // reduces the order's own cut-off timestamp to a calendar date to pick today,
                // tomorrow or dated wording, and only the dated wording shows the hour and date.
                val cutOff = DateFormatterUtils.DateExtractor.extractCutOffDate(
                    orderSummary.orderCutOffTimestamp
                ).toLocalDate()

                when {
                    // Tested before isBeforeTomorrow, so if both checks hold the first message
                    // wins.
                    cutOff.isBeforeNow() -> {
                        StringContent.Resources(
                            R.string.order_details_pending_info_today_legacy
                        )
                    }

                    cutOff.isBeforeTomorrow() -> {
                        StringContent.Resources(
                            R.string.order_details_pending_info_tomorrow_legacy
                        )
                    }

                    else -> {
                        StringContent.Resources(
                            R.string.order_details_pending_info_legacy,
                            listOf(
                                cutOffHour,
                                fancyDate
                            )
                        )
                    }
                }
            }
        }
    }

    fun daysUntilChristmasCutOff(): Int {
        // The clock is read on every call, so the count changes as time passes rather than being
        // fixed per instance.
        val today: ZonedDateTime = DateTimeProvider.now()

        val christmasCutOff = AmendType.Christmas
            .getChristmasStartDateTime()

        // Days from now to the Christmas start date-time as counted by daysBetweenZoned;
        // isChristmasCutOff treats any count of 0 or less as past.
        return DateFormatterUtils
            .daysBetweenZoned(
                firstDate = today,
                secondDate = christmasCutOff
            )
    }

    fun isChristmasCutOff(
        date: LocalDate
    ): Boolean {
        // Both must hold: the date lies in the filter's slot range and the count is positive, e.g.
        // 3 days left gives true and 0 gives false; && skips the clock read for dates outside the
        // range.
        return christmasOrdersHelper.isDateInSlotRange(date) &&
               daysUntilChristmasCutOff() > 0
    }

}
