/*
 * Chooses an address result from whether the address is empty: empty gives Loading, anything else
 * Ready.
 */
package app.branch.availability

import app.checkout.address.AddressResult
import com.alrato.identity.registration.domain.model.Address

class DeliveryTypeResolver {
  fun resolveDeliveryType(address: Address): AddressResult =
    if (address.isEmpty()) {
      AddressResult.Loading
    } else {
      AddressResult.Ready
    }
}
