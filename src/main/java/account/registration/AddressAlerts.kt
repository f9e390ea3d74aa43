/*
 * Maps each AddressResult case to the search state shown for it; the when is exhaustive, Ready is
 * the only case giving ValidAddress and every other case yields an alert.
 */
package account.registration

import app.checkout.address.AddressResult

fun AddressResult.toAlert(onRetryClick: () -> Unit): AddressSearchState = when (this) {
    AddressResult.Ready -> AddressSearchState.ValidAddress
    AddressResult.Idle -> AddressSearchState.AddressAlert.SupportHeaderAlert
    is AddressResult.HasCollectionOnly -> AddressSearchState.AddressAlert.HasCollectionOnly(branchName, distance)
    is AddressResult.NoServicesAvailable -> AddressSearchState.AddressAlert.NoServicesAvailable(addressLineOne)
    is AddressResult.UnsupportedCountry -> AddressSearchState.AddressAlert.UnsupportedCountry(country)
    // Offline is the only case that receives the retry callback, so only its alert has a
    // call-to-action.
    AddressResult.Offline -> AddressSearchState.AddressAlert.VerificationFailed(onRetryClick)
    // Loading becomes NoContentError, the one state here whose isValid is false.
    AddressResult.Loading -> AddressSearchState.AddressAlert.NoContentError
}
