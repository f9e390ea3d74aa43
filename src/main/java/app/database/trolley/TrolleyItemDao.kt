/*
 * Stores trolley items, which carry three identifiers: a line number, an internal id of type Long
 * and a trolley item id of type Int. Reads come once, as LiveData or as a flow, of either raw
 * items or item details. Writes either save whole items or update chosen fields, and several of
 * those field updates set a dirty flag. Deletion works by line number, by trolley item ids, by a
 * single trolley item id, or by a state code.
 */
package app.database.trolley

import androidx.lifecycle.LiveData
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import kotlinx.coroutines.flow.Flow

interface TrolleyItemDao {
    fun saveItems(trolleyItemList: List<CachedTrolleyItem>)

    fun getItemsLiveData(): LiveData<List<CachedTrolleyItem>>

    fun getItem(lineNumber: String): CachedTrolleyItem?

    fun deleteItem(lineNumber: String): Int

    /**
     * Links the row found by internal id to a trolley item id; note the types differ, Long for the
     * internal id and Int for the trolley item id.
     */
    fun updateItemId(internalId: Long, trolleyItemId: Int)

    fun getItemsByInternalIds(internalIds: List<Long>): List<CachedTrolleyItem>

    fun insertItem(trolleyItem: CachedTrolleyItem): Long

    fun getItemDetailsFlow(filter: List<String?>?) : Flow<List<CachedTrolleyItemDetails>>

    fun updateNote(internalId: Long, note: String?): Int

    fun getLiveLineNumbers(): LiveData<List<String>>

    fun getAllItemDetailsFlow(): Flow<List<CachedTrolleyItemDetails>>

    fun getItemByInternalId(internalId: Long): CachedTrolleyItem?

    fun getItemDetails(): List<CachedTrolleyItemDetails>

    fun updateCanSubstitute(internalId: Long, canSubstitute: Boolean): Int

    fun deleteItems(trolleyItemIds: List<Int>): Int

    suspend fun loadItemDetails(): List<CachedTrolleyItemDetails>

    fun getItemsFlow(): Flow<List<CachedTrolleyItem>>

    fun deleteItemById(trolleyItemId: Int): Int

    fun getItemsLiveDataByLines(lineNumbers: List<String?>?): LiveData<List<CachedTrolleyItem>>

    /**
     * The dirty flag is passed in by the caller rather than implied by the update.
     */
    fun updateItem(internalId: Long, lineNumber: String?, amount: Float, uom: String?,
                   personalisedMessage: String?, isDirty: Boolean): Int

    fun isEmptyFlow(): Flow<Boolean>

    /**
     * Takes a nullable list of nullable line numbers and applies the one flag to all of them.
     */
    fun updateDirty(lineNumbers: List<String?>?, isDirty: Boolean): Int

    fun deleteItemsByState(state: Int): Int

    fun updateItemDetails(lineNumber: String?, trolleyItemId: Int,
                          amount: Float, uom: String?, canSubstitute: Boolean, noteToShopper: String?,
                          isDirty: Boolean, personalisedMessage: String?): Int

    fun getItemsByLines(lineNumbers: List<String>): List<CachedTrolleyItem?>

    fun getAll(): List<CachedTrolleyItem>

    fun clear()
}
