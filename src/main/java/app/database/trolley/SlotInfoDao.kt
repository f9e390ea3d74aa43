package app.database.trolley

import com.alrato.database.feature.slot.CachedSlotInfo
import kotlinx.coroutines.flow.Flow

/**
 * Stores cached slot info: save an entry, read one entry once or as a flow, list all entries, and
 * clear.
 */
interface SlotInfoDao {
    fun getSlotInfo(): CachedSlotInfo?

    fun saveSlotInfo(slotInfo: CachedSlotInfo?): Long

    fun getAllSlotInfos(): List<CachedSlotInfo>

    fun clear(): Int

    fun getSlotInfoFlow(): Flow<CachedSlotInfo?>
}
