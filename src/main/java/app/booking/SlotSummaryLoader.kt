/*
 * Builds the book-slot screen state from a freshly refreshed booking and address list. If the slot
 * is active and its address is still listed, the state carries the reserved slot and that address.
 * Otherwise it falls back to the first Great Britain address, or to an empty AddressSummary when
 * there is none.
 */
package app.booking

import app.bookslot.selection.BookSlotState
import app.customer.addressmapping.toAddressSummary
import app.datetime.DateFormatterUtils
import app.formatting.SlotAddressFormatter
import app.slot.booking.SlotBookingManager
import app.slot.mapping.SlotMapper
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.customer.model.SlotBookedResponse

internal class SlotSummaryLoader(
    private val refreshSlotBooked: SlotBookingManager,
    private val customerRepository: CustomerRepository
) {

    suspend fun loadSlotSummary(): BookSlotState {
        // Both refreshes run in order before any decision, so the branch below uses only their
        // returned values.
        val slotBookedResponse = refreshSlotBooked.refreshAndPersist()
        val addressesList: List<CachedAddress> = customerRepository.refreshAddresses()
        return when {
            hasActiveSlot(slotBookedResponse) ->
                buildSlotSummary(slotBookedResponse, addressesList)

            else ->
                buildDefaultSummary(addressesList)
        }
    }

    private fun buildSlotSummary(
        slotBookedResponse: SlotBookedResponse,
        addressesList: List<CachedAddress>
    ): BookSlotState {
        // hasActiveSlot passes only when slotInfo has a start time, so slotInfo is non-null here.
        val slotInfo = requireNotNull(slotBookedResponse.slotInfo)
        val address = addressesList.find { it.addressId == slotInfo.addressId }
        // A booked slot whose address no longer appears in the list is treated as having no slot
        // and gets the default summary.
        return if (address != null) {
            BookSlotState(
                slot = SlotMapper.reservedFromSlotInfo(slotInfo),
                address = address.toAddressSummary()
            )
        } else {
            buildDefaultSummary(addressesList)
        }
    }

    private fun buildDefaultSummary(addressesList: List<CachedAddress>) = BookSlotState(
        address = findValidAddress(addressesList)?.toAddressSummary() ?: AddressSummary()
    )

    // A slot counts as active when it has a start and end time and has not expired yet.
    private fun hasActiveSlot(response: SlotBookedResponse): Boolean {
        return response.slotInfo?.slotStartTime != null
                && response.slotInfo?.slotEndTime != null
                && !DateFormatterUtils.hasInstantPassed(response.slotInfo?.slotExpiryTime ?: "")
    }

    /**
     * Returns the first address, in list order, whose country code counts as Great Britain, or
     * null for an empty list or no match.
     */
    private fun findValidAddress(addressesList: List<CachedAddress>): CachedAddress? =
        addressesList.firstOrNull { SlotAddressFormatter.isGreatBritain(it.countryCode) }
}
