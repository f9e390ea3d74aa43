/*
 * One-off effects for the screen: either a failed request with its error type, or navigation to
 * the address form carrying the selected address.
 */
package app.addresssearch

import com.alrato.identity.registration.domain.model.Address
import app.caldetia.errors.CaldeTiaError

sealed class SearchEffect {

    data class ShowFailedRequestError(val errorType: CaldeTiaError) : SearchEffect()

    data class NavigateToAddressFormScreen(val selectedAddress: Address) : SearchEffect()
}
