/*
 * Chooses a postcode for address selection by trying three sources in turn: recent order
 * summaries, the full order summaries, then the customer's first Great Britain address. Each order
 * list goes through mostCommonPostcode. It keeps orders whose slot date is under three months old,
 * takes at most five, and tallies postcodes with PostcodeGrouping. The source that answers decides
 * which AddressSelection variant comes back.
 */
package app.lanbevan

import app.datetime.DateFormatterUtils
import app.datetime.LocalDateProvider
import app.orders.AddressSelection
import app.orders5.OrdersRepository
import app.formatting.SlotAddressFormatter
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.orders.OrderSummary
import javax.inject.Inject

class PostcodeResolver @Inject constructor (
    private val ordersRepository: OrdersRepository,
    private val customerRepository: CustomerRepository
) {

    // Most frequent non-blank postcode among the first recent orders; falls back to the first order's postcode
    private fun mostCommonPostcode(orderList: List<OrderSummary>): String? {
        val recent = orderList.filter { orderSummary: OrderSummary ->
            val today = LocalDateProvider.today()
            val slotDate = DateFormatterUtils.SlotDateUtils.parseSlotDate(orderSummary.slotDate)
            DateFormatterUtils.monthsBetween(slotDate, today) < 3
        }
            .take(MAX_ADDRESSES)
        return if (recent.isEmpty()) {
            // This fallback skips the blank check applied in the other branch.
            orderList.firstOrNull()?.slotAddress?.postalCode
        } else {
            recent
                .filter { !it.slotAddress.postalCode.isBlank() }
                .run { PostcodeGrouping(this).eachCount() }
                .entries
                .sortedWith(CountDescendingComparator())
                .firstOrNull()
                ?.key
        }
    }

    private suspend fun getCustomerPostcode(): String? {
        val addresses = customerRepository.getAddresses()
        val postcode = addresses.firstOrNull { SlotAddressFormatter.isGreatBritain(it.countryCode) }?.postcode
        return postcode

    }

    suspend fun resolveDeliveryPostcode(): AddressSelection? {
        val recentOrderSummaries = ordersRepository.fetchRecentOrderSummaries()
        val recentPostcode = mostCommonPostcode(recentOrderSummaries)
        // A recent postcode ends the search as a Collection selection, skipping the later lookups.
        if (recentPostcode != null) return AddressSelection.Collection(recentPostcode)

        val pastOrderSummaries = ordersRepository.fetchOrderSummaries()
        val olderPostcode = mostCommonPostcode(pastOrderSummaries)
        if (olderPostcode != null) return AddressSelection.Delivery(olderPostcode)

        val configuredPostcode = getCustomerPostcode()
        if (configuredPostcode != null) return AddressSelection.ConfiguredAddress(configuredPostcode)

        // Reached only when all three sources give no postcode.
        return null
    }

    companion object {
        private const val MAX_ADDRESSES = 5
    }
}
