/*
 * Contract for a local store of one slot-info value and a list of customer addresses, with
 * one-shot reads, Flow streams, whole-list replacement and single-address insert and delete.
 */
package address.cache

import kotlinx.coroutines.flow.Flow
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo

interface AddressSlotCache {
    fun getSlotInfo(): CachedSlotInfo?

    fun getSlotInfoFlow(): Flow<CachedSlotInfo?>

    fun setSlotInfo(slotInfo: CachedSlotInfo)

    fun replaceAddresses(addresses: List<CachedAddress>)

    suspend fun deleteAddress(addressId: String): Int

    fun getAddressesFlow(): Flow<List<CachedAddress>>

    suspend fun insertAddress(address: CachedAddress): Long

    suspend fun getAddresses(): List<CachedAddress>

    suspend fun getAddress(addressId: String): CachedAddress?
}
