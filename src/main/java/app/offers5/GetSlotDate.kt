/*
 * Works out the date string that offer lookups are scoped by, reading the customer's booked slot
 * on the IO dispatcher.
 */
package app.offers5

import app.datetime.DateFormatterUtils
import app.datetime.LocalDateProvider
import app.dispatch.DispatcherProvider
import app.utils2.nullIfEmpty
import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlinx.coroutines.withContext

class GetSlotDate(
    private val customerRepository: CustomerRepository,
    private val dispatcherProvider: DispatcherProvider,
) {
    // Uses the booked slot's date, or yesterday's date when there is none.
    suspend fun getSlotDate(): String =
        withContext(dispatcherProvider.io()) {
            customerRepository.getBookedSlot()?.slotDate.nullIfEmpty()
                ?: formatYesterday()
        }

    /**
     * Subtracts one day from LocalDateProvider.now() and formats it year-month-day, so the first
     * of a month yields the previous month's last day.
     */
    private fun formatYesterday(): String =
        DateFormatterUtils.formatLocalDate(LocalDateProvider.now().minusDays(1), "yyyy-MM-dd")
}
