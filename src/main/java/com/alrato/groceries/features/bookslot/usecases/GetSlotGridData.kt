/*
 * Combines the booked-slot response with the customer's saved addresses and turns each pair into
 * slot grid data. Each time either source emits, the latest pair becomes either a booked result
 * or, when no live slot exists, a branch search for the first address in an enabled country. A
 * newer pair cancels any branch search still running. A live slot that can't be matched to an
 * address ends the stream with NoPostCodeException.
 */
package com.alrato.groceries.features.bookslot.usecases

import com.quanetia.skeletoid.rxjava.c
import com.alrato.commons.firebase.FeatureToggleHelper
import com.alrato.groceries.common.utils.CountryCodeChecker
import com.alrato.groceries.domain.slots.RefreshSlotBookedUseCase
import com.alrato.groceries.features.bookslot.data.mapper.SlotReservationMapper
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.model.PostcodeOnlyAddress
import com.alrato.groceries.features.bookslot.model.SlotGridData
import com.alrato.groceries.mappers.address.AddressSummaryMapper
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.customer.model.SlotBookedResponse
import com.alrato.sdk.services.customer.model.entities.AddressEntity
import core.android.common.extensions.text.postcode.getPostcodeNoSpaces
import core.android.common.logging.Logger
import core.api.client.services.branch.BranchService
import core.api.client.services.customer.CustomerService
import core.api.client.services.customer.slot.slotBookedObservables
import core.api.client.util.date.expiry.SlotExpiryChecker
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class GetSlotGridData(
        private val refreshSlotBookedUseCase: RefreshSlotBookedUseCase,
        private val customerService: CustomerService,
        private val branchService: BranchService,
        private val featureToggleHelper: FeatureToggleHelper
) {

    /**
     * combineLatest emits only after both sources have emitted once, then on every later emission
     * of either, paired with the other's latest value. The V2 toggle is read once, when this
     * method is called, not on each emission.
     */
    fun observeSlotGrid(deliveryType: FulfilmentType): Observable<SlotGridData> = Observable
            .combineLatest(
                    refreshSlotBookedUseCase.refreshSlotBooked(),
                    customerService.slotBookedObservables(featureToggleHelper.isSlotBookedV2ApiEnabled()),
                    CombineFunction()
            )
            .switchMap { resolveSlots(deliveryType, it) }
            .c(1000L, TimeUnit.MILLISECONDS)

    /**
     * Thrown while mapping a live booked slot, so it ends the observeSlotGrid stream as an error
     * rather than emitting a value.
     */
    class NoPostCodeException : Exception()

    private fun resolveSlots(fulfilmentType: FulfilmentType, it: Pair<SlotBookedResponse, List<AddressEntity>>): ObservableSource<out SlotGridData>? {
        // An expired or missing slot leads to a branch search; a live slot is mapped directly,
        // with no network call.
        return if (isSlotExpired(it.first))
            loadSlotsForAddresses(it.second, fulfilmentType)
        else
            resolveBookedSlot(it.first, it.second)
    }

    private fun loadSlotsForAddresses(addressEntities: List<AddressEntity>, fulfilmentType: FulfilmentType): Observable<out SlotGridData> {
        // Only the first address whose country code passes the drive check is searched; later
        // matches are ignored.
        val address = addressEntities.firstOrNull { CountryCodeChecker.driveEnabledAlratoCountryCode(it.countryCode) }

        return when {
            // With no saved addresses, or none in an enabled country, an empty NoSlotBooked with a
            // blank summary is emitted instead of an error.
            addressEntities.isEmpty() || address == null -> Observable.just(SlotGridData.NoSlotBooked(emptyList(), AddressSummary()))
            else -> fetchBranch(address.postcode, fulfilmentType)
                    .map { buildSlotGridData(addressEntities, address, it) }
                    .doOnError { logBranchCheckError(it) }
        }
    }

    private fun fetchBranch(postCode: String?, fulfilmentType: FulfilmentType): Observable<GetBranchResponse> {
        return branchService.findActiveBranchAttributes(postCode, fulfilmentType)
    }

    private fun resolveBookedSlot(slotBookedResponse: SlotBookedResponse, addressEntities: List<AddressEntity>): Observable<out SlotGridData> {
        val slotInfo = slotBookedResponse.slotInfo ?: throw NoPostCodeException()
        val branchId = slotInfo.branchId
        // For a collection slot the booked addressId is not consulted; the first saved address
        // becomes the summary.
        val isCollection = slotInfo.slotType.isCollection()

        return when {
            isCollection && addressEntities.isNotEmpty() -> {
                val slotBooked = SlotReservationMapper.toSlotBooked(slotInfo)
                val addressSummary = AddressSummaryMapper.from(addressEntities.first())
                Observable.just(SlotGridData.Booked(branchId, addressSummary, slotBooked))
            }
            // Any addressId other than "-1" must match a saved address by id; an empty list or no
            // match throws NoPostCodeException.
            slotInfo.addressId != "-1" -> {
                if (addressEntities.isEmpty()) {
                    Logger.e(TAG, "getSlotBooked slot reserved no postCode could be found")
                    throw NoPostCodeException()
                }

                val addressEntity = addressEntities.firstOrNull { it.addressId == slotInfo.addressId } ?: throw NoPostCodeException()
                val slotBooked = SlotReservationMapper.toSlotBooked(slotInfo)
                val addressSummary = AddressSummaryMapper.from(addressEntity)

                Observable.just(SlotGridData.Booked(branchId, addressSummary, slotBooked))
            }
            else -> {
                // Spaces are stripped from the slot's postcode, and a null postcode becomes an
                // empty string, so a summary is always built here.
                val postcode = slotInfo.addressPostcode?.getPostcodeNoSpaces()
                val slotBooked = SlotReservationMapper.toSlotBooked(slotInfo)
                val postcodeOnlyAddress = PostcodeOnlyAddress(postcode ?: "")
                Observable.just(SlotGridData.Booked(branchId, postcodeOnlyAddress, slotBooked))
            }
        }
    }

    private fun logBranchCheckError(it: Throwable?) {
        Logger.e(TAG, it, "there was an error in checkPostCodeValidBranch()")
    }

    /**
     * A non-empty branch list gives NoSlotBooked with those branches and the searched address; an
     * empty list gives the same blank result as having no address. The full address list is only
     * logged.
     */
    private fun buildSlotGridData(addressEntities: List<AddressEntity>, address: AddressEntity, getBranchResponse: GetBranchResponse): SlotGridData.NoSlotBooked {
        // check if the branch is valid
        Logger.i(TAG, "checkPostCodeValidBranch $getBranchResponse $addressEntities")

        return when {
            getBranchResponse.branches.isNotEmpty() -> {
                val addressSummary = AddressSummaryMapper.from(address)
                SlotGridData.NoSlotBooked(getBranchResponse.branches, addressSummary)
            }
            else -> SlotGridData.NoSlotBooked(emptyList(), AddressSummary())
        }

    }

    /**
     * A missing slot, start time or end time counts as expired without consulting the expiry time;
     * otherwise SlotExpiryChecker decides.
     */
    private fun isSlotExpired(bookedReturnedResponse: SlotBookedResponse): Boolean {
        val slotInfo = bookedReturnedResponse.slotInfo
        // empty slot
        return (slotInfo?.slotStartTime == null || slotInfo.slotEndTime == null
                || SlotExpiryChecker.isExpired(slotInfo.slotExpiryTime ?: ""))
    }

    /**
     * Bundles the two latest values into one Pair so switchMap gets both at once.
     */
    private class CombineFunction : BiFunction<SlotBookedResponse, List<AddressEntity>, Pair<SlotBookedResponse, List<AddressEntity>>> {
        override fun apply(t1: SlotBookedResponse, t2: List<AddressEntity>): Pair<SlotBookedResponse, List<AddressEntity>> {
            return Pair(t1, t2)
        }
    }

    companion object {
        private const val TAG = "GetSlotGridDataUseCase"
    }
}
