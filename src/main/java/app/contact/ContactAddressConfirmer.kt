/*
 * Confirms the customer's contact address through the customer repository and returns the Box that
 * runSuspendCatching builds around that call.
 */
package app.contact

import app.result.Box
import app.result.runSuspendCatching
import com.alrato.sdk.domain.core.customer.CustomerRepository

class ContactAddressConfirmer(private val customerRepository: CustomerRepository) {

    suspend fun confirmContactAddress(): Box<Unit> =
        runSuspendCatching {
            customerRepository.confirmContactAddress()
        }

}
