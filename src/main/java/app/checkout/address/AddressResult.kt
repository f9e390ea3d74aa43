/*
 * Lists each state an address check can report as one sealed type, so a `when` over it must cover
 * every case, and some states carry detail fields.
 */
package app.checkout.address

sealed interface AddressResult {

    object Idle : AddressResult

    data class HasCollectionOnly(
        val branchName: String,
        val distance: Float
    ) : AddressResult

    object Loading : AddressResult

    object Offline : AddressResult

    object Ready : AddressResult

    data class UnsupportedCountry(
        val country: String
    ) : AddressResult

    data class NoServicesAvailable(
        val addressLineOne: String
    ) : AddressResult
}
