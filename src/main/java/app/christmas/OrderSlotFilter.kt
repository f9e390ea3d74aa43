package app.christmas

import app.christmas3.ChristmasPrefs
import app.datetime.DateFormatterUtils
import app.datetime.LocalDateProvider
import buildtype.BuildTypeHelper
import org.threeten.bp.LocalDate
import com.alrato.sdk.domain.core.orders.OrderSummary
import kotlin.ranges.ClosedRange

/**
 * Filters placed orders to only include those with slot dates
 * within the Christmas slot date range.
 *
 * When [buildTypeHelper] reports a debug build, the range is read from [orderStore],
 * falling back to Dec 20 – Dec 24 of the current year if that fails.
 * Otherwise [localSlotRange] (Dec 20 – Dec 24 of the current year) is used.
 */
class OrderSlotFilter(
    private val orderStore: ChristmasPrefs,
    private val buildTypeHelper: BuildTypeHelper,
) {

    /**
     * Debug-only range. Both keys default to Dec 20 and Dec 24 of this year, and any failure
     * reading or parsing them falls back to localSlotRange.
     */
    private val remoteSlotRange: ClosedRange<LocalDate>
        get() {
            val year = LocalDateProvider.today().year
            return try {
                val startDate = orderStore.getStartDate("$year-12-20")
                val endDate = orderStore.getEndDate("$year-12-24")
                DateFormatterUtils.SlotDateUtils.parseSlotDate(startDate)..
                        DateFormatterUtils.SlotDateUtils.parseSlotDate(endDate)
            } catch (e: Exception) {
                localSlotRange
            }
        }

    /**
     * The default slot range: Dec 20 – Dec 24 of the current year.
     */
    private val localSlotRange: ClosedRange<LocalDate>
        get() {
            val year = LocalDateProvider.today().year
            return LocalDate.of(year, 12, 20)..LocalDate.of(year, 12, 24)
        }

    private val slotRange: ClosedRange<LocalDate>
        get() = if (buildTypeHelper.isDebugBuild()) remoteSlotRange else localSlotRange

    fun filterPlacedOrders(orders: List<OrderSummary>): List<OrderSummary> {
        // Read once so every order is checked against the same range instead of re-reading prefs
        // for each order.
        val range = slotRange
        return orders.filter { order ->
            val slotDate = DateFormatterUtils.SlotDateUtils.parseSlotDate(order.slotDate)
            // ClosedRange containment is inclusive, so slots on Dec 20 and Dec 24 both count.
            order.orderStatus.shouldMapAsPlaced() && slotDate in range
        }
    }

    fun isDateInSlotRange(date: LocalDate): Boolean {
        // slotRange is rebuilt on every call, so the year always follows today's date.
        return date in slotRange
    }
    companion object
}
