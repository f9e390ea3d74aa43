/*
 * Builds the day label for an order card from a slot date. The label is either a today label, made
 * from a localised prefix and the day of month, or a weekday label, made from the weekday name and
 * the day of month. toText only joins the stored parts with a space, so all date parsing and
 * formatting happens in the companion factories.
 */
package app.orders.card

import app.datetime.DateFormatterUtils
import app.extensions.isBeforeNow
import org.threeten.bp.LocalDate
import android.content.Context
import com.alrato.groceries.R

sealed interface DayHeader {
    fun toText(context: Context): String

    class TodayHeader(private val dayOfMonth: String) : DayHeader {
        override fun toText(context: Context): String {
            val dayString = context.getString(R.string.orders_headers_today_prefix)
            return "$dayString $dayOfMonth"
        }
    }

    class WeekdayHeader(private val weekDay: String, private val dayOfMonth: String) : DayHeader {
        override fun toText(context: Context): String {
            return "$weekDay $dayOfMonth"
        }
    }

    companion object {
        fun forDateString(date: String): DayHeader {
            val parsedDateTime: LocalDate = DateFormatterUtils.SlotDateUtils.parseSlotDate(date)
            return forDate(parsedDateTime)
        }
        fun forDate(date: LocalDate, shortWeekday: Boolean = false): DayHeader {
            val dayOfMonth = DateFormatterUtils.formatLocalDate(date, "d MMM")
            // Any date that isBeforeNow reports as past gets the today label; dayOfMonth uses the
            // "d MMM" pattern, so 5 March reads "5 Mar".
            return if (date.isBeforeNow()) {
                TodayHeader(
                    dayOfMonth = dayOfMonth
                )
            } else {
                // shortWeekday picks the "EEE" pattern, giving "Mon", over the full "EEEE", giving
                // "Monday".
                val pattern = when (shortWeekday) {
                    true -> "EEE"
                    else -> "EEEE"
                }
                WeekdayHeader(
                    weekDay = DateFormatterUtils.formatLocalDate(date, pattern),
                    dayOfMonth = dayOfMonth
                )
            }
        }
    }
}
