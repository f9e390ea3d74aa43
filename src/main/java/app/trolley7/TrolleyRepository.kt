/*
 * Keeps a single cached trolley, its items, conflicts and product details behind TrolleyCacheDao,
 * passing most reads and observations straight to four DAOs. Writes that span several steps are
 * wrapped in transactionRunner.runOnThread. saveFullTrolley is the main write path: it inserts or
 * updates the trolley row, replaces all conflicts, rebuilds the items while carrying cached
 * internal ids over to the new items by line number, and then merges product details and
 * categories. Later, updateItemsBatch links server trolley item ids to cached rows matched by line
 * number and message. restoreTrolleyItems writes a previous snapshot of items back over the cache.
 */
package app.trolley7

import androidx.lifecycle.LiveData
import app.database.trolley.ConflictDao
import app.database.trolley.ProductDetailDao
import app.database.trolley.TrolleyDao
import app.database.trolley.TrolleyItemDao
import app.transactions.TransactionRunner
import app.util.flow.nullIfEmpty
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
 * Holds no state of its own beyond the injected DAOs and the runner, so every value comes from the
 * database on each call.
 */
class TrolleyRepository(
    private val transactionRunner: TransactionRunner,
    private val trolleyItemDao: TrolleyItemDao,
    private val trolleyDao: TrolleyDao,
    private val conflictsDao: ConflictDao,
    private val productDetailsDao: ProductDetailDao
) : TrolleyCacheDao {

    /**
     * Reads only the row with the fixed TROLLEY_ID, so there is one trolley at most, and it is
     * null until saveFullTrolley has inserted it.
     */
    override fun getTrolley(): CachedTrolley? = trolleyDao.getTrolleyById(TROLLEY_ID)

    override fun observeIsOrderCached(orderId: String): LiveData<Boolean> = trolleyDao.getOrderLockedFlow(orderId)

    override fun observeIsDirty(): LiveData<Boolean> = trolleyDao.isEmptyFlow()

    override fun observeAllConflicts(): LiveData<List<CachedConflict>> = conflictsDao.getConflictsLiveData()

    override fun observeConflicts(conflict: CachedConflictType): LiveData<List<CachedConflict>> =
        conflictsDao.getConflictsLiveDataByType(conflict)

    override suspend fun fetchConflicts(conflict: CachedConflictType): List<CachedConflict> =
        conflictsDao.getConflictsByType(conflict)

    override fun replaceItems(items: List<CachedTrolleyItem>) {
        transactionRunner.runOnThread {
            // Sets each item's amount to 0.0, keeps its unit name (an empty string when the unit
            // is null) and its message, and marks it dirty, matching rows by internalId and line
            // number.
            items.forEach { trolleyItemDao.updateItem(it.internalId, it.lineNumber, 0.0f, it.quantity.uom?.name.orEmpty(), it.personalisedMessage, true) }
        }
    }

    override fun observeItems(): Flow<List<CachedTrolleyItem>> = trolleyItemDao.getItemsFlow()

    /**
     * Each triple is (server trolleyItemId, lineNumber, message). The set `updated` holds the
     * internal ids already linked in this batch, so a row is linked at most once per call. For
     * example, take rows 5 (line "A", "Hi") and 6 (line "A", "Yo"); the triple (10, "A", "Hi")
     * matches only row 5, so row 5 gets id 10 and 5 is recorded.
     */
    override fun updateItemsBatch(items: List<Triple<Int, String, String>>) {
        transactionRunner.runOnThread {
            val updated = mutableSetOf<Long>()

            items.forEach { (trolleyItemId, lineNumber, message) ->
                val matches = trolleyItemDao.getAll()
                    .filter { it.matchesServerItem(lineNumber to message) && !isUpdatedCachedItem(it.internalId, updated) }

                // A triple with no unlinked matching row is skipped and changes nothing.
                if (matches.isNotEmpty()) {
                    val internalId = if (matches.size == 1) {
                        assignTrolleyItemId(matches.first().internalId, trolleyItemId)
                    } else {
                        assignIdFromCachedItems(matches, trolleyItemId)
                    }

                    // The value returned by either branch is recorded here, including -1 when
                    // assignIdFromCachedItems linked nothing.
                    updated.add(internalId)
                }
            }
        }
    }

    /**
     * updateNote returns the number of affected rows. A positive count re-reads the row so the
     * caller gets the stored note, and null means no row has that internalId.
     */
    override fun updateItemNote(internalId: Long, noteToShopper: String?): CachedTrolleyItem? =
        if (trolleyItemDao.updateNote(internalId, noteToShopper) > 0) getItemById(internalId) else null

    override fun hasItems(): Boolean = trolleyDao.getCount() > 0

    override fun updateItemSync(item: CachedTrolleyItem): Long = trolleyItemDao.insertItem(item)

    override fun getItemById(id: Long): CachedTrolleyItem? = trolleyItemDao.getItemByInternalId(id)

    /**
     * Null entries in the snapshot are dropped. For each remaining item, the conflict on its line
     * number is deleted first, then applyItemUpdate either inserts the item or updates the cached
     * row for that line.
     */
    override fun restoreTrolleyItems(trolleyPreviousState: List<CachedTrolleyItem?>) {
        transactionRunner.runOnThread {
            trolleyPreviousState.filterNotNull().forEach { cachedItem ->
                conflictsDao.deleteConflict(cachedItem.lineNumber)
                trolleyItemDao.getItem(cachedItem.lineNumber).applyItemUpdate(cachedItem)
            }
        }
    }

    override fun getItemsByIds(ids: List<Long>): List<CachedTrolleyItem> = trolleyItemDao.getItemsByInternalIds(ids)

    override fun deleteAll() {
        // Deletes only the rows in state 1 and leaves conflicts, the trolley row and product
        // details in place.
        trolleyItemDao.deleteItemsByState(1)
    }

    override fun observeIsEmpty(): Flow<Boolean> = trolleyItemDao.isEmptyFlow()

    override suspend fun checkIsEmpty(): Boolean = conflictsDao.hasConflictOfType(CachedConflictType.HARD)

    override suspend fun fetchItemDetails(): List<CachedTrolleyItemDetails> = trolleyItemDao.loadItemDetails()

    override fun observeLineNumbers(): LiveData<List<String>> = trolleyItemDao.getLiveLineNumbers()

    /**
     * An empty filter returns the details of every item, not an empty list.
     */
    override fun observeItemDetails(filter: List<String>): Flow<List<CachedTrolleyItemDetails>> {
        return if (filter.isEmpty()) {
            trolleyItemDao.getAllItemDetailsFlow()
        } else {
            trolleyItemDao.getItemDetailsFlow(filter)
        }
    }

    override fun saveTrolley(cachedTrolley: CachedTrolley) {
        trolleyDao.updateTrolley(cachedTrolley)
    }

    override fun getItemByLineNumber(lineNumber: String): CachedTrolleyItem? = trolleyItemDao.getItem(lineNumber)

    override fun setCanSubstitute(internalId: Long, canSubstitute: Boolean): Int {
        return trolleyItemDao.updateCanSubstitute(internalId, canSubstitute)
    }

    override fun insertItems(items: List<CachedTrolleyItem>) {
        transactionRunner.runOnThread {
            trolleyItemDao.saveItems(items)
        }
    }

    override suspend fun checkOrderExists(orderId: String): Boolean =
        trolleyDao.hasTrolleyForOrder(orderId)

    override fun observeTrolley(): Flow<CachedTrolley?> = trolleyDao.getTrolleyFlow()

    override fun getTotals(): CachedTrolleyTotals? = getTrolley()?.trolleyTotals

    override suspend fun getContentsType(): CachedTrolleyContentsType? = trolleyDao.getContentsType()

    override fun observeItemCount(): Flow<Int> = trolleyDao.getItemCountFlow()

    override fun observeTrolleyLive(): LiveData<CachedTrolley?> = trolleyDao.getTrolleyLiveData()

    /**
     * Line numbers with no cached row come back as null and are filtered out, so the result can be
     * shorter than the input.
     */
    override fun getItemsByLineNumbers(lineNumbers: List<String>): List<CachedTrolleyItem> {
        return trolleyItemDao.getItemsByLines(lineNumbers).filterNotNull()
    }

    override fun getItemCount(): Int = trolleyItemDao.getAll().size

    override fun observeHasTrolley(): LiveData<Boolean> = trolleyDao.getLockedFlow()

    /**
     * toInt truncates toward zero, so an amount of 2.7 gives 2. A missing item or quantity gives
     * 0.
     */
    override fun getQuantityByLineNumber(lineNumber: String): Int = trolleyItemDao.getItem(lineNumber)?.quantity?.amount?.toInt() ?: 0

    /**
     * A null list observes all items, while an empty list is passed to the DAO unchanged.
     */
    override fun getTrolleyItemsByLineNumbersAsLiveData(listOfLineNumbers: List<String>?): LiveData<List<CachedTrolleyItem>> {
        return listOfLineNumbers
            ?.let { trolleyItemDao.getItemsLiveDataByLines(it) }
            ?: trolleyItemDao.getItemsLiveData()
    }

    override fun getItemDetails(): List<CachedTrolleyItemDetails> = trolleyItemDao.getItemDetails()

    /**
     * Save full trolley
     */
    override fun saveFullTrolley(
        trolley: CachedTrolley,
        trolleyItems: List<CachedTrolleyItem>,
        productsWithCategories: List<Pair<CachedProductDetail, List<CachedCategory>>>,
        conflicts: List<CachedConflict>
    ) {
        // The trolley row is updated when trolleyDao.getCount() is above zero and inserted
        // otherwise. Conflicts are replaced before the items, and product details are saved last.
        transactionRunner.runOnThread {
            if (hasItems()) {
                trolleyDao.updateTrolley(trolley)
            } else {
                trolleyDao.insertTrolley(trolley)
            }
            replaceConflicts(conflicts)
            // This step must run while the old rows are still readable, because it copies their
            // internal ids before deleting them.
            replaceTrolleyItemsInternal(trolleyItems)
            saveProductsWithCategories(productsWithCategories)
        }
    }

    override fun updateDirtyFlag(lineNumbers: List<String>, isDirty: Boolean): Int {
        return trolleyItemDao.updateDirty(lineNumbers, isDirty)
    }

    /**
     * Clears conflicts and items only, leaving the trolley row and product details as they were;
     * clear() below clears only product details.
     */
    override fun clearCache() {
        transactionRunner.runOnThread {
            conflictsDao.clear()
            trolleyItemDao.clear()
        }
    }

    /**
     * The unit is stored by its enum name, or as an empty string when the unit is null, and the
     * return value is the DAO's row count.
     */
    override fun updateItem(internalId: Long, lineNumber: String, quantity: CachedQuantity, personalisedMessage: String?, isDirty: Boolean): Int =
        trolleyItemDao.updateItem(
            internalId = internalId,
            lineNumber = lineNumber,
            amount = quantity.amount,
            uom = quantity.uom?.name.orEmpty(),
            personalisedMessage = personalisedMessage,
            isDirty = isDirty
        )

    override fun clear() {
        productDetailsDao.clear()
    }

    /**
     * Each product is looked up by lineNumber. An unknown product goes through
     * updateProductDetail. For a known one, the stored row is kept and only its restriction dates,
     * promotions, prices and deposit charge are overwritten, with null promotions stored as an
     * empty list.
     */
    fun saveProductDetails(productDetails: List<CachedProductDetail>) {
        transactionRunner.runOnThread {
            productDetails.forEach { product ->
                val existing = productDetailsDao.getProductDetail(product.lineNumber)

                if (existing == null) {
                    productDetailsDao.updateProductDetail(product)
                } else {
                    productDetailsDao.saveProductDetail(
                        existing.copy(
                            restrictionDates = product.restrictionDates,
                            promotion = product.promotion,
                            promotions = product.promotions.orEmpty(),
                            displayPrice = product.displayPrice,
                            currentSaleUnitPrice = product.currentSaleUnitPrice,
                            depositCharge = product.depositCharge
                        )
                    )
                }
            }
        }
    }

    /**
     * All product details are merged first, and then each product's category list is saved
     * separately.
     */
    private fun saveProductsWithCategories(
        productsWithCategories: List<Pair<CachedProductDetail, List<CachedCategory>>>
    ) {
        val products = productsWithCategories.map { (product, _) -> product }
        saveProductDetails(products)

        productsWithCategories.forEach { (_, categories) ->
            productDetailsDao.saveCategories(categories)
        }
    }

    /**
     * The old rows are read before two deletes: the rows in state 0, and every row whose
     * trolleyItemId appears in the new list. Non-cake items are saved before cake items.
     */
    private fun replaceTrolleyItemsInternal(newItems: List<CachedTrolleyItem>) {
        val oldItems = trolleyItemDao.getAll()

        trolleyItemDao.deleteItemsByState(0)
        trolleyItemDao.deleteItems(newItems.map { it.trolleyItemId })

        assignIdsToNonCakeItems(oldItems, newItems)
        assignIdsToCakeItems(oldItems, newItems)
    }

    private fun replaceConflicts(conflicts: List<CachedConflict>) {
        conflictsDao.clear()
        conflictsDao.saveConflicts(conflicts)
    }

    /**
     * A non-cake item takes the internalId of the first old row with the same line number, or 0
     * when there is none, and all of them are saved in one call.
     */
    private fun assignIdsToNonCakeItems(oldItems: List<CachedTrolleyItem>, newItems: List<CachedTrolleyItem>) {
        val nonCakeItems = newItems.filterNot { it.isPersonalisedCake }

        nonCakeItems.forEach { item ->
            item.internalId = oldItems.find { it.lineNumber == item.lineNumber }?.internalId ?: 0
        }

        if (nonCakeItems.isNotEmpty()) {
            trolleyItemDao.saveItems(nonCakeItems)
        }
    }

    /**
     * Personalised cakes can share a line number, so the match goes by line, then by
     * trolleyItemId, then by message. For example, with old rows 7 (line "C", id 3) and 8 (line
     * "C", id 4), a new cake on line "C" with id 4 gets internalId 8.
     */
    private fun assignIdsToCakeItems(oldItems: List<CachedTrolleyItem>, newItems: List<CachedTrolleyItem>) {
        val cakeItems = newItems.filter { it.isPersonalisedCake }
        if (cakeItems.isEmpty()) return

        cakeItems.forEach { item ->
            val matches = oldItems.filter { it.lineNumber == item.lineNumber }
            // With no old row on this line, the cake is stored with internalId 0.
            if (matches.isEmpty()) {
                item.internalId = 0
                return@forEach
            }

            val sameId = matches.find { it.trolleyItemId == item.trolleyItemId }
            if (sameId != null) {
                // If another new cake already holds that internal id, this item keeps the
                // internalId it arrived with, and the message fallback is not tried.
                if (cakeItems.none { it.internalId == sameId.internalId }) {
                    item.internalId = sameId.internalId
                }
                return@forEach
            }

            val sameIdAndMessage = matches.filter {
                it.lineNumber == item.lineNumber && it.personalisedMessage == item.personalisedMessage
            }

            // When several old rows have the same message, each free one overwrites the last, so
            // the last free candidate wins. With none free, the incoming internalId stays.
            sameIdAndMessage.forEach { candidate ->
                if (cakeItems.none { it.internalId == candidate.internalId }) {
                    item.internalId = candidate.internalId
                }
            }
        }

        // The cakes are saved together only after every id has been settled, so the checks above
        // see all of the choices made.
        trolleyItemDao.saveItems(cakeItems)
    }

    // Receiver is the cached item (if any); inserts the restored item when nothing is cached.
    private fun CachedTrolleyItem?.applyItemUpdate(updatedItem: CachedTrolleyItem) {
        if (this == null) {
            trolleyItemDao.insertItem(updatedItem)
        } else {
            updateItemQuantity(
                updatedItem.canSubstitute,
                updatedItem.noteToShopper,
                updatedItem.quantity,
                updatedItem.personalisedMessage.orEmpty()
            )
        }
    }

    private fun CachedTrolleyItem.updateItemQuantity(
        canSubstitute: Boolean,
        note: String?,
        quantity: CachedQuantity,
        personalisedMessage: String
    ) {
        // A quantity with no unit writes nothing, even if other fields differ.
        val uom = quantity.uom ?: return

        if (hasItemChanged(quantity, canSubstitute, note, personalisedMessage)) {
            trolleyItemDao.updateItemDetails(
                lineNumber = lineNumber,
                trolleyItemId = trolleyItemId,
                amount = quantity.amount,
                uom = uom.name,
                canSubstitute = canSubstitute,
                noteToShopper = note,
                isDirty = true,
                personalisedMessage = personalisedMessage
            )
            // A zero amount also marks the conflict on this line dirty.
            if (quantity.amount == 0.0f) {
                conflictsDao.updateDirty(lineNumber, true)
            }
        }
    }

    private fun CachedTrolleyItem.hasItemChanged(
        quantity: CachedQuantity,
        canSubstitute: Boolean,
        note: String?,
        personalisedMessage: String
    ): Boolean {
        // A difference in any one of the four fields triggers the write, and the note is compared
        // as nullable.
        return quantity != this.quantity ||
            canSubstitute != this.canSubstitute ||
            note != this.noteToShopper ||
            personalisedMessage != this.personalisedMessage
    }

    /**
     * Returns the internal id linked to trolleyItemId, or -1 when the loop links none, which
     * includes an empty list.
     */
    private fun assignIdFromCachedItems(cachedItems: List<CachedTrolleyItem>, trolleyItemId: Int): Long {
        for (item in cachedItems) {
            if (!isTrolleyItemPresent(trolleyItemId)) {
                return assignTrolleyItemId(item.internalId, trolleyItemId)
            }
        }
        return -1L
    }

    /**
     * Returns the same internalId so the batch loop can add it to its set of linked rows.
     */
    private fun assignTrolleyItemId(internalId: Long, trolleyItemId: Int): Long {
        trolleyItemDao.updateItemId(internalId, trolleyItemId)
        return internalId
    }

    private fun CachedTrolleyItem.matchesServerItem(item: Pair<String, String>): Boolean {
        val (lineNumber, message) = item
        // Both messages go through nullIfEmpty before they are compared, so the same normalisation
        // applies to each side.
        return this.lineNumber == lineNumber &&
            personalisedMessage.nullIfEmpty() == message.nullIfEmpty()
    }

    private fun isTrolleyItemPresent(trolleyItemId: Int): Boolean {
        return trolleyItemDao.deleteItemById(trolleyItemId) > 0
    }

    private fun isUpdatedCachedItem(internalId: Long, updatedCachedItems: Set<Long>) =
        updatedCachedItems.contains(internalId)

    companion object {
        // The fixed key of the single trolley row that getTrolley reads.
        private const val TROLLEY_ID = 1L
    }
}
