/*
 * Implements the cache by passing each call to the address or slot-info DAO. setSlotInfo and
 * replaceAddresses run a clear followed by a save inside one transactionRunner.runOnThread block.
 * Every other method is a single direct DAO call, and its result is returned unchanged.
 */
package address.cache

import kotlinx.coroutines.flow.Flow
import app.database.trolley.AddressDao
import app.database.trolley.SlotInfoDao
import app.transactions.TransactionRunner
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo

class AddressSlotCacheImpl(
    private val addressesDao: AddressDao,
    private val customerSlotDao: SlotInfoDao,
    private val transactionRunner: TransactionRunner
) : AddressSlotCache {

    override fun getSlotInfo(): CachedSlotInfo? {
        return customerSlotDao.getSlotInfo()
    }

    override fun getSlotInfoFlow(): Flow<CachedSlotInfo?> {
        return customerSlotDao.getSlotInfoFlow()
    }

    override fun setSlotInfo(slotInfo: CachedSlotInfo) {
        transactionRunner.runOnThread {
            // Clear runs before save, so earlier slot info is removed rather than kept beside the
            // new record.
            customerSlotDao.clear()
            customerSlotDao.saveSlotInfo(slotInfo)
        }
    }

    override fun replaceAddresses(addresses: List<CachedAddress>) {
        transactionRunner.runOnThread {
            // An empty list leaves the address table cleared with nothing saved in its place.
            addressesDao.clear()
            addressesDao.saveAddresses(addresses)
        }
    }

    override suspend fun deleteAddress(addressId: String): Int {
        return addressesDao.deleteAddress(addressId)
    }

    override fun getAddressesFlow(): Flow<List<CachedAddress>> {
        return addressesDao.getAddressesFlow()
    }

    override suspend fun insertAddress(address: CachedAddress): Long {
        // Adds one address without clearing, unlike replaceAddresses.
        return addressesDao.saveAddress(address)
    }

    override suspend fun getAddresses(): List<CachedAddress> {
        return addressesDao.getAddresses()
    }

    override suspend fun getAddress(addressId: String): CachedAddress? {
        return addressesDao.getAddress(addressId)
    }
}
