/*
 * Stores cached customer addresses: single and batch saves, lookup by id, deletion by id,
 * clearing, and a flow of the full address list.
 */
package app.database.trolley

import com.alrato.database.feature.customer.model.CachedAddress
import kotlinx.coroutines.flow.Flow

interface AddressDao {
    fun deleteAddress(id: String): Int

    fun saveAddresses(addresses: List<CachedAddress>): LongArray

    suspend fun saveAddress(address: CachedAddress?): Long

    fun clear(): Int

    suspend fun getAddress(id: String): CachedAddress?

    suspend fun getAddresses(): List<CachedAddress>

    fun getAddressesFlow(): Flow<List<CachedAddress>>
}
