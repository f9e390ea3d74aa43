package app.database.trolley

import com.alrato.database.feature.homecontent.CachedHomeContent

/**
 * Stores a cached home content entry, which can be saved, read back and cleared.
 */
interface HomeContentDao {
    suspend fun saveHomeContent(entity: CachedHomeContent?) : Long

    suspend fun getHomeContent(): CachedHomeContent?

    fun clear()
}
