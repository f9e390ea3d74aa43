/*
 * Checks the favourites table through the DAO, against a database that is built in memory and
 * emptied before each test so that no rows carry over from another test. Each test saves a list,
 * then reads the rows back one at a time by key, or all at once as the first value of the `getAll`
 * flow.
 */
package com.alrato.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alrato.database.feature.favourite.model.CachedFavourite
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's database as GroceriesDatabase.getDatabase builds it in memory (the generated
 * GroceriesDatabase_Impl, its open helper and tables), through the favourites DAO the app uses.
 */
@RunWith(RobolectricTestRunner::class)
class GroceriesDatabaseTest {

    private lateinit var database: GroceriesDatabase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        database = GroceriesDatabase.getDatabase(context, enablePurge = false, mockInMemory = true)
        database.clearUserData()
    }

    @Test
    fun favouritesAreStoredAndReadBackMostOrderedFirst() = runBlocking {
        val dao = database.favouriteDao()

        dao.saveFavourites(
            listOf(
                CachedFavourite(lineNumber = "111", timesOrdered = 2),
                CachedFavourite(lineNumber = "222", timesOrdered = 7),
            )
        )

        assertEquals(CachedFavourite("222", 7), dao.getFavourite("222"))
        // `getAll` lists the favourite ordered most first, whatever order the rows were saved in:
        // "111" was saved first with 2, but "222" with 7 comes ahead of it.
        assertEquals(
            listOf(CachedFavourite("222", 7), CachedFavourite("111", 2)),
            dao.getAll().first(),
        )
    }

    @Test
    fun deletingOneFavouriteKeepsTheOthers() = runBlocking {
        val dao = database.favouriteDao()
        dao.saveFavourites(listOf(CachedFavourite("111", 1), CachedFavourite("1111", 3)))

        dao.deleteFavourite("111")

        assertNull(dao.getFavourite("111"))
        // "1111" survives the deletion of "111", so the delete matches the whole key and not a
        // prefix.
        assertEquals(listOf(CachedFavourite("1111", 3)), dao.getAll().first())
    }

    @Test
    fun clearUserDataEmptiesTheFavourites() = runBlocking {
        val dao = database.favouriteDao()
        dao.saveFavourites(listOf(CachedFavourite("333", 4)))

        database.clearUserData()

        // `first()` takes the flow's current value, which is an empty list once the table is
        // cleared.
        assertEquals(emptyList<CachedFavourite>(), dao.getAll().first())
    }
}
