package app.validation

import com.alrato.sdk.services.customer.model.RemoteAddress
import com.google.gson.JsonParseException

/**
 * Gson fills the non-null fields of a RemoteAddress with null when the response leaves them out.
 * Fails the whole list, as the other response readers do, when any address lacks one.
 */
fun validateAddresses(addresses: List<RemoteAddress>) {
    addresses.forEach { address ->
        @Suppress("SENSELESS_COMPARISON")
        if (address.addressId == null || address.addressLine1 == null ||
            address.postcode == null || address.addressee == null
        ) {
            throw JsonParseException("Invalid Null Field")
        }
    }
}
