/*
 * Keeps, per customer order, the set of line numbers already flagged as hard conflicts in a
 * Preferences DataStore, keyed by the order id as a string-set key. Reads fall back to an empty
 * list on IO errors. Writes merge new numbers into the stored ones, and clearing wipes all orders
 * at once.
 */
package app.conflicts.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.alrato.sdk.domain.core.product.LineNumber
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * Remembers the lines in a trolley which have already been flagged as Hard Conflicts
 */
internal class HardConflictsTrackingDataStoreCache(private val dataStore: DataStore<Preferences>, private val logger: Logger) : ConflictLineNumberStore {

    companion object;
    /**
     * Removes the entries of every order, not just one; a failure is only logged, so callers
     * cannot tell that clearing failed.
     */
    override suspend fun clear() {
        try {
            dataStore.edit {
                it.clear()
            }
        } catch (e: Exception) {
            logger.logError(tag = "HardConflictsTrackingDataStoreCache", throwable = e, message = "Clearing data failed")
        }
    }

    override suspend fun getHardConflictLineNumbersAlreadyTrackedForOrder(customerOrderId: Int): List<LineNumber> {
        return dataStore.data.catch { e ->
            if (e is IOException) {
                // An unreadable file counts as no tracked lines; other errors are logged and
                // rethrown to the caller.
                emit(value = emptyPreferences())
            } else {
                logger.logError(tag = "HardConflictsTrackingDataStoreCache", throwable = e, message = "Getting line numbers for trolley failed")
                throw e
            }
        }.map {
            // Order 42 reads key "42"; a missing key yields an empty set.
            it[stringSetPreferencesKey("$customerOrderId")] ?: emptySet()
        }.map {
            it.map { lineNumberAsString -> LineNumber.of(lineNumberAsString) }
        }.firstOrNull() ?: emptyList()
    }

    override suspend fun setHardConflictLineNumbersAlreadyTrackedForOrder(customerOrderId: Int, lineNumbers: Set<LineNumber>) {
        try {
            // The read and the write share one edit transaction, so concurrent saves cannot lose
            // each other's numbers.
            dataStore.edit {
                val key = stringSetPreferencesKey("$customerOrderId")
                // Merges rather than replaces: stored {"1"} plus new {2} saves {"1","2"}; toSet
                // drops duplicates.
                val currentlyTrackedLineNumbers = (it[key] ?: emptySet()).map { lineNumberAsString -> LineNumber.of(lineNumberAsString) }.toMutableList()
                currentlyTrackedLineNumbers.addAll(lineNumbers)
                it[key] = currentlyTrackedLineNumbers.map { lineNumber -> lineNumber.value }.toSet()
            }
        } catch (e: Exception) {
            logger.logError(
                tag = "HardConflictsTrackingDataStoreCache",
                throwable = e,
                message = "Saving line numbers for trolley failed",
            )
        }
    }
}
