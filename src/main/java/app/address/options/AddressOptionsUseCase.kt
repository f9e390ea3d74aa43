package app.address.options

import app.addresses.AddressService
import app.result.Box
import app.result3.RejectReason
import app.result3.Verdict
import kotlin.coroutines.cancellation.CancellationException

/**
 * Asks the address service which actions the customer may take on one address. The answer is an
 * HTTP Allow-style list of methods: an address that may be updated (PUT) is accepted for editing,
 * any other answer is rejected as blocked. A failed request comes back as an empty box with its
 * cause.
 */
class AddressOptionsUseCase(
    private val addressService: AddressService,
) {
    suspend fun getOptions(addressId: String): Box<Verdict> =
        try {
            val allowed = addressService.getAddressOptions(addressId).allow
                .split(',')
                .map { it.trim().uppercase() }
            Box.Full(if ("PUT" in allowed) Verdict.Accepted else Verdict.Rejected(RejectReason.Blocked))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            Box.Empty(throwable)
        }
}
