/*
 * Works out which grocery service an address can get and returns it as an AddressResult: delivery,
 * collection only, no services, or a country-only verdict. The public checkCollectionAvailability
 * runs on the default dispatcher and first checks that the address is complete with a valid
 * postcode. An address that fails that check gets only the country check. A valid address outside
 * UK jurisdiction gets no services; inside it, delivery branches are queried first and collection
 * branches only as a fallback. Malformed JSON maps to no services and any other exception to
 * Offline.
 */
package app.branch.availability

import kotlinx.coroutines.rx3.awaitFirst
import app.branch2.BranchRepository
import app.checkout.address.AddressResult
import app.checkout.address.Country
import app.dispatch.DispatcherProvider
import com.google.gson.JsonSyntaxException
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import kotlinx.coroutines.withContext

class BranchAvailabilityChecker(
    private val addressHasValidPostcode: PostcodeValidator,
    private val branchService: BranchRepository,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * A valid postcode is not enough: a country outside UK jurisdiction still yields
     * NoServicesAvailable with the first address line, and no branch lookup is made.
     */
    private suspend fun resolveBranchForAddress(address: Address): AddressResult =
        if (mapCountryAvailability(address.country) is AddressResult.UnsupportedCountry) {
            AddressResult.NoServicesAvailable(address.addressLineOne)
        } else {
            // Branch lookups switch to the main dispatcher's context, away from the default
            // dispatcher set by the caller.
            withContext(dispatcherProvider.main()) {
                checkDeliveryOption(address)
            }
        }

    private fun mapCountryAvailability(country: Country): AddressResult = if (!country.isUkJurisdiction) {
        AddressResult.UnsupportedCountry(country.name)
    } else {
        AddressResult.Ready
    }

    /**
     * Delivery wins: any delivery branch gives Idle and skips the collection query. Otherwise the
     * first collection branch in the returned order supplies the name and distance for
     * HasCollectionOnly, and an empty list gives NoServicesAvailable.
     */
    private suspend fun checkDeliveryOption(address: Address): AddressResult =
        if (fetchDeliveryBranches(address.postcode).isNotEmpty()) {
            AddressResult.Idle
        } else {
            val collectionResultBranches = fetchCollectionBranches(address.postcode)

            if (collectionResultBranches.isNotEmpty()) {
                val branch = collectionResultBranches.first()

                AddressResult.HasCollectionOnly(
                    branch.branch.name,
                    branch.distance,
                )
            } else {
                AddressResult.NoServicesAvailable(address.addressLineOne)
            }
        }

    /**
     * awaitFirst suspends for the stream's first emission and throws if the stream errors or
     * completes empty, which the caller reports as Offline.
     */
    private suspend fun fetchCollectionBranches(postcode: String) =
        branchService.rallaNix(
            postcode,
            FulfilmentType.COLLECTION,
            ServiceType.GROCERY
        )
            .awaitFirst().branches

    /**
     * Same pattern for delivery branches, but this call passes no ServiceType.
     */
    private suspend fun fetchDeliveryBranches(postcode: String) =
        branchService.findBranchesByPostCode(postcode, FulfilmentType.DELIVERY).awaitFirst().branches

    /**
     * Returns false when no selectable country is set or the first address line is blank, so the
     * validator only sees addresses that have both.
     */
    private suspend fun hasValidPostcode(address: Address): Boolean =
        if (address.selectableCountry == null || address.addressLineOne.isBlank()) {
            false
        } else {
            addressHasValidPostcode.isPostcodeValid(address)
        }

    suspend fun checkCollectionAvailability(address: Address): AddressResult = withContext(dispatcherProvider.defaultDispatcher()) {
        try {
            when (hasValidPostcode(address)) {
                true -> resolveBranchForAddress(address)
                // Incomplete or invalid addresses get no branch lookup: UnsupportedCountry with
                // the country name outside UK jurisdiction, otherwise Ready.
                false -> mapCountryAvailability(address.country)
            }
        } catch (e: JsonSyntaxException) {
            AddressResult.NoServicesAvailable(address.addressLineOne)
        } catch (e: Exception) {
            AddressResult.Offline
        }
    }
}
