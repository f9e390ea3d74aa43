/*
 * Stores cached conflicts identified by line number. Batch saves accept a nullable list with
 * nullable elements. All conflicts, or those of one type, can be read as LiveData or once. A
 * conflict's dirty flag can be updated, single conflicts deleted, the store cleared, and the
 * presence of a type checked.
 */
package app.database.trolley

import androidx.lifecycle.LiveData
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.conflict.CachedConflictType

interface ConflictDao {
    fun saveConflicts(conflicts: List<CachedConflict?>?): LongArray

    fun getConflictsLiveData(): LiveData<List<CachedConflict>>

    fun getConflictsLiveDataByType(conflict: CachedConflictType?): LiveData<List<CachedConflict>>

    suspend fun getConflictsByType(conflict: CachedConflictType?): List<CachedConflict>

    fun clear(): Int

    fun updateDirty(lineNumber: String, isDirty: Boolean)

    fun deleteConflict(lineNumber: String)

    suspend fun hasConflictOfType(conflict: CachedConflictType): Boolean
}
