/*
 * Exposes the repository's stream of cached addresses unchanged, so observers receive each list
 * the repository emits.
 */
package app.customer.address

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow

class AddressesFlowProvider(private val customerRepository: CustomerRepository) {
    fun observeAddresses(): Flow<List<CachedAddress>> =
        customerRepository.getAddressesFlow()
}
