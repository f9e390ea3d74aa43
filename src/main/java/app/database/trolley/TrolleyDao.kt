/*
 * Stores the cached trolley: insert, update and lookup by id, clearing, a count, and reads of the
 * trolley, its contents type, item count and emptiness. It also exposes lock state for the trolley
 * as a whole or for one order.
 */
package app.database.trolley

import androidx.lifecycle.LiveData
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType
import kotlinx.coroutines.flow.Flow

interface TrolleyDao {
    suspend fun getContentsType(): CachedTrolleyContentsType?

    fun getItemCountFlow(): Flow<Int>

    suspend fun hasTrolleyForOrder(orderId: String): Boolean

    fun clear(): Int

    fun getTrolleyFlow(): Flow<CachedTrolley?>

    /**
     * Despite the Flow name, lock state here is observed as LiveData.
     */
    fun getOrderLockedFlow(orderId: String): LiveData<Boolean>
    fun getLockedFlow(): LiveData<Boolean>

    fun getCount(): Int

    fun updateTrolley(trolley: CachedTrolley): Int

    fun insertTrolley(trolley: CachedTrolley?) : Long

    fun getTrolleyLiveData(): LiveData<CachedTrolley?>

    fun getTrolleyById(id: Long): CachedTrolley?

    fun isEmptyFlow(): LiveData<Boolean>
}
