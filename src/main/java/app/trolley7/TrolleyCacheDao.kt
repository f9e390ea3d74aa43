package app.trolley7

import androidx.lifecycle.LiveData
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.conflict.CachedConflictType
import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.database.feature.product.model.CachedQuantity
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals
import kotlinx.coroutines.flow.Flow

/**
 * Interface for Trolley-related database operations.
 */
interface TrolleyCacheDao {

    /**
     * Adds items without clearing existing ones. replaceItems is the call that swaps out the whole
     * item set.
     */
    fun insertItems(items: List<CachedTrolleyItem>)

    /**
     * Writes only the trolley aggregate; its items are written through the item methods.
     */
    fun saveTrolley(cachedTrolley: CachedTrolley)

    /**
     * Takes the trolley, its items, their products and conflicts in one call, so an implementation
     * can store them together. Each product carries its own list of categories.
     */
    fun saveFullTrolley(
        trolley: CachedTrolley,
        trolleyItems: List<CachedTrolleyItem>,
        productsWithCategories: List<Pair<CachedProductDetail, List<CachedCategory>>>,
        conflicts: List<CachedConflict>,
    )

    /**
     * Takes the whole item. updateItem instead sets chosen fields on the row found by internal id.
     */
    fun updateItemSync(item: CachedTrolleyItem): Long

    /**
     * Updates a trolley line item.
     *
     * @param internalId The internal id of the item
     * @param lineNumber The trolley line number (from API)
     * @param quantity The new quantity
     * @param personalisedMessage The personalised message
     * @param isDirty Whether the item has local changes
     * @return Number of rows updated
     */
    @Suppress("LongParameterList")
    fun updateItem(
        internalId: Long,
        lineNumber: String,
        quantity: CachedQuantity,
        personalisedMessage: String?,
        isDirty: Boolean,
    ): Int

    /**
     * Sets the dirty flag for the items with the given trolley line numbers.
     *
     * @param lineNumbers List of trolley line numbers
     * @param isDirty The new dirty flag
     * @return Number of rows updated
     */
    fun updateDirtyFlag(lineNumbers: List<String>, isDirty: Boolean): Int

    /**
     * The triple's parts are positional and unnamed, so their order is the contract between
     * callers and implementations.
     */
    fun updateItemsBatch(items: List<Triple<Int, String, String>>)

    /**
     * Line numbers are the keys from the API. Internal ids are separate local keys for the same
     * items.
     */
    fun observeLineNumbers(): LiveData<List<String>>

    /**
     * Gets total quantity ordered for an item by its trolley line number.
     *
     * @param lineNumber The trolley line number
     * @return Quantity ordered
     */
    fun getQuantityByLineNumber(lineNumber: String): Int

    /**
     * Gets totals (calculatedTotalEstimate and totalDifference) from the trolley aggregate table.
     *
     * @return CachedTrolleyTotals model, or null if no trolley exists
     */
    fun getTotals(): CachedTrolleyTotals?

    /**
     * Checks whether the cached trolley table has any items.
     *
     * @return true if the cache contains at least one item
     */
    fun hasItems(): Boolean

    /**
     * Observes whether a trolley exists in the aggregate table.
     * Returns true when a trolley has been cached.
     *
     * @return LiveData emitting true when a trolley exists, false otherwise
     */
    fun observeHasTrolley(): LiveData<Boolean>

    /**
     * Gets the trolley aggregate from the database.
     *
     * @return The cached trolley, or null if no trolley exists
     */
    fun getTrolley(): CachedTrolley?

    /**
     * Observes the trolley aggregate from the database.
     *
     * @return Flow emitting CachedTrolley or null when no trolley exists
     */
    fun observeTrolley(): Flow<CachedTrolley?>

    /**
     * Observes the trolley aggregate as LiveData.
     *
     * @return LiveData emitting CachedTrolley or null when no trolley exists
     */
    fun observeTrolleyLive(): LiveData<CachedTrolley?>

    /**
     * Observes cart item details with optional filters.
     *
     * @param filter Filter to apply to the items
     * @return Flow emitting list of CachedTrolleyItemDetails
     */
    fun observeItemDetails(filter: List<String>): Flow<List<CachedTrolleyItemDetails>>

    /**
     * Suspending one-shot read; getItemDetails is the blocking version.
     */
    suspend fun fetchItemDetails(): List<CachedTrolleyItemDetails>

    /**
     * Observes the count of cart items.
     *
     * @return Flow emitting the count of items in the trolley
     */
    fun observeItemCount(): Flow<Int>

    /**
     * Gets all cart item details (one-time query).
     *
     * @return List of all CachedTrolleyItemDetails
     */
    fun getItemDetails(): List<CachedTrolleyItemDetails>

    /**
     * Looks items up by internal id. getItemsByLineNumbers below uses the API line numbers
     * instead, and the two keys are not interchangeable.
     */
    fun getItemsByIds(ids: List<Long>): List<CachedTrolleyItem>

    fun getItemsByLineNumbers(lineNumbers: List<String>): List<CachedTrolleyItem>

    /**
     * Observes trolley items matching the given line numbers as LiveData.
     *
     * @param listOfLineNumbers List of trolley line numbers
     * @return LiveData emitting list of matching CachedTrolleyItem
     */
    fun getTrolleyItemsByLineNumbersAsLiveData(listOfLineNumbers: List<String>? = null): LiveData<List<CachedTrolleyItem>>

    /**
     * Observes cart items.
     *
     * @return Flow emitting list of Cached trolley items
     */
    fun observeItems(): Flow<List<CachedTrolleyItem>>

    /**
     * Deletes all items (one-time operation).
     */
    fun deleteAll()

    /**
     * Checks whether the cached trolley for a given orderId exists.
     *
     * @param orderId The order ID to check
     * @return LiveData emitting true if the cached trolley with this orderId exists, false otherwise
     */
    fun observeIsOrderCached(orderId: String): LiveData<Boolean>

    /**
     * Gets a trolley item by its trolley line number.
     *
     * @param lineNumber The external trolley line number (from API)
     * @return The trolley item, or null if item not found
     */
    fun getItemByLineNumber(lineNumber: String): CachedTrolleyItem?

    /**
     * Gets a trolley item by its internal ID.
     *
     * @param id The Id of the trolley item
     * @return The trolley item, or null if item not found
     */
    fun getItemById(id: Long): CachedTrolleyItem?

    suspend fun fetchConflicts(conflict: CachedConflictType): List<CachedConflict>

    /**
     * Checks if the cached items is empty.
     */
    fun observeIsEmpty(): Flow<Boolean>
    /**
     * Suspending one-shot version of observeIsEmpty.
     */
    suspend fun checkIsEmpty(): Boolean

    /**
     * Sets the can-substitute option of a trolley item.
     *
     * @param internalId The internal id
     * @param canSubstitute replacement option
     * @return Number of rows updated (0 if item not found)
     */
    fun setCanSubstitute(internalId: Long, canSubstitute: Boolean): Int

    /**
     * Clears the cached trolley.
     */
    fun clearCache()

    /**
     * Clears all data from the cache.
     */
    fun clear()

    /**
     * Replaces all trolley items.
     *
     * @param items The new list of trolley items to cache
     */
    fun replaceItems(items: List<CachedTrolleyItem>)

    /**
     * Gets the count of trolley items in the cache.
     *
     * @return The number of items in the trolley
     */
    fun getItemCount(): Int

    /**
     * Gets the contents type (fulfillment type) for the cached trolley.
     *
     * @return The CachedTrolleyContentsType, or null if no trolley exists
     */
    suspend fun getContentsType(): CachedTrolleyContentsType?

    /**
     * Checks whether an order exists in the cached trolleys table.
     *
     * @param orderId The order ID to check
     * @return true if the order exists, false otherwise
     */
    suspend fun checkOrderExists(orderId: String): Boolean

    /**
     * The result is nullable, so callers must handle getting no item back.
     */
    fun updateItemNote(internalId: Long, noteToShopper: String?): CachedTrolleyItem?

    /**
     * Observes trolley conflicts of the given type.
     *
     * @param conflict The conflict type to filter by
     * @return LiveData emitting list of CachedConflicts
     */
    fun observeConflicts(conflict: CachedConflictType): LiveData<List<CachedConflict>>

    /**
     * Observes the dirty state of the cached trolley.
     *
     * @return LiveData emitting true if any trolley item is dirty
     */
    fun observeIsDirty(): LiveData<Boolean>

    /**
     * Observes all conflicts in the cache.
     *
     * @return LiveData emitting list of all CachedConflicts
     */
    fun observeAllConflicts(): LiveData<List<CachedConflict>>

    /**
     * The list's element type is nullable, so callers may pass null entries.
     */
    fun restoreTrolleyItems(trolleyPreviousState: List<CachedTrolleyItem?>)
}
