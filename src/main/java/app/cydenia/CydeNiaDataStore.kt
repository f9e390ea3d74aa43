/*
 * Stores two per-customer Long timestamps in a Preferences DataStore and reads them back. Each key
 * is a fixed prefix with the customer id appended, so every customer gets a separate entry. Writes
 * go through dataStore.edit, and any Throwable is caught and logged, not rethrown. Reads wrap
 * dataStore.data in a small Flow whose collector turns each Preferences snapshot into the stored
 * value or -1, and only the first emission is taken. The read and write paths for the same
 * timestamp must build the key the same way.
 */
package app.cydenia

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import logging.Logger

internal class CydeNiaDataStore(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger
): CustomerService {

    companion object {
        private const val TAG = "CydeNiaDataStore"
        private const val LAST_SHOP_CREATION_TIMESTAMP = "last_shop_creation_timestamp"
        private const val LAST_RESCAN_WARNING_TIMESTAMP = "last_rescan_warning_timestamp"
    }

    override suspend fun updateLastShopCreation(customerId: Int, lastShopCreationTimestamp: Long) {
        try {
            // Customer 42 gets the key "last_shop_creation_timestamp42", because the id is
            // appended with no separator.
            val lastShopCreationTimestampKey = longPreferencesKey("$LAST_SHOP_CREATION_TIMESTAMP$customerId")
            dataStore.edit {
                it[lastShopCreationTimestampKey] = lastShopCreationTimestamp
            }
            logger.logDebug(TAG, message = "setLastShopCreationTimestampForCustomerId($LAST_SHOP_CREATION_TIMESTAMP$customerId) -> $lastShopCreationTimestamp")
        } catch (e: Throwable) {
            // Callers get no exception on a failed write, so they cannot tell it from a successful
            // one.
            logger.logError(TAG, e, "Failed to save lastShopCreationTimestampForCustomerId($customerId)")
        }

    }

    /**
     * Returns -1 both when nothing is stored and when reading fails, because the failure path
     * emits empty preferences. first() stops collecting after the first snapshot, so the call
     * returns once and does not keep observing later changes.
     */
    override suspend fun getLastShopCreationTimestamp(customerId: Int): Long {
        // On a read error, continue with empty preferences so the default value is returned
        val timeInMillis = ShopCreationTimestampFlow(dataStore.data.catch {
            // Empty preferences contain no key, so the collector maps this snapshot to -1.
            emit(emptyPreferences())
            logger.logError(TAG, it, "Failed to getLastShopCreationTimestampForCustomerId($LAST_SHOP_CREATION_TIMESTAMP$customerId)")
        }, customerId = customerId).first()

        logger.logDebug(TAG, message = "getLastShopCreationTimestampForCustomerId($LAST_SHOP_CREATION_TIMESTAMP$customerId) -> $timeInMillis")
        return timeInMillis
    }

    /**
     * Same read path as getLastShopCreationTimestamp, but under the rescan-warning prefix, with
     * the same -1 fallback.
     */
    override suspend fun getLastCydeNiaTimestamp(customerId: Int): Long {
        val timeInMillis = CydeNiaTimestampFlow(dataStore.data.catch {
            emit(emptyPreferences())
            logger.logError(TAG, it, "Failed to getLastCydeNiaTimestampForCustomerId($LAST_RESCAN_WARNING_TIMESTAMP$customerId)")
        }, customerId = customerId).first()
        logger.logDebug(TAG, message = "getLastCydeNiaTimestampForCustomerId($LAST_RESCAN_WARNING_TIMESTAMP$customerId) -> $timeInMillis")
        return timeInMillis
    }

    /**
     * A failure is logged and swallowed, as in updateLastShopCreation.
     */
    override suspend fun updateLastCydeNia(customerId: Int, lastCydeNiaTimestamp: Long) {
        try {
            // This key must be built exactly as in CydeNiaTimestampCollector.
            val lastCydeNiaTimestampKey = longPreferencesKey("$LAST_RESCAN_WARNING_TIMESTAMP$customerId")
            dataStore.edit {
                it[lastCydeNiaTimestampKey] = lastCydeNiaTimestamp
            }
            logger.logDebug(TAG, message = "setLastCydeNiaTimestampForCustomerId($LAST_RESCAN_WARNING_TIMESTAMP$customerId) -> $lastCydeNiaTimestamp")
        } catch (e: Throwable) {
            logger.logError(TAG, e, "Failed to save setLastCydeNiaTimestampForCustomerId($LAST_RESCAN_WARNING_TIMESTAMP$customerId)")
        }

    }

    /**
     * Turns a Preferences flow into a Long flow by handing each upstream snapshot to
     * ShopCreationTimestampCollector. It holds no state beyond the customer id.
     */
    private class ShopCreationTimestampFlow(
        private val flow: Flow<Preferences>,
        private val customerId: Int
    ): Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            flow.collect(ShopCreationTimestampCollector(collector, customerId))
        }
    }

    private class ShopCreationTimestampCollector(
        private val collector: FlowCollector<Long>,
        private val customerId: Int
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // This key must match the one written in updateLastShopCreation, or every read returns
            // -1.
            val lastShopCreationTimestampKey = longPreferencesKey("$LAST_SHOP_CREATION_TIMESTAMP$customerId")
            val past = value[lastShopCreationTimestampKey]
            // -1 when no timestamp has been stored yet
            collector.emit(past ?: -1L)
        }
    }

    /**
     * Same adapter as ShopCreationTimestampFlow, but for the rescan-warning key.
     */
    private class CydeNiaTimestampFlow(
        private val flow: Flow<Preferences>,
        private val customerId: Int
    ): Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            flow.collect(CydeNiaTimestampCollector(collector, customerId))
        }
    }

    private class CydeNiaTimestampCollector(
        private val collector: FlowCollector<Long>,
        private val customerId: Int
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val lastCydeNiaTimestampKey = longPreferencesKey("$LAST_RESCAN_WARNING_TIMESTAMP$customerId")
            val past = value[lastCydeNiaTimestampKey]
            // A missing key yields -1, the same sentinel the shop-creation collector uses.
            collector.emit(past ?: -1L)
        }
    }

}
