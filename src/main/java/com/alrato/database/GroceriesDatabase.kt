/*
 * Provides one process-wide Room database for the groceries cache and the DAOs that reach its
 * tables. getDatabase builds it on first use as either an in-memory store or the groceries.db file
 * upgraded through a chain of migrations, and can schedule a purge first. clearUserData empties a
 * chosen subset of tables in one transaction and leaves the rest intact.
 */
package com.alrato.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.trolley.AddressDao
import app.database.trolley.ConflictDao
import app.database.trolley.DeliveryEventDao
import app.database.trolley.DeliveryTrackDao
import app.database.trolley.FavouriteDao
import app.database.trolley.HomeContentDao
import app.database.trolley.LoyaltyDao
import app.database.trolley.OrderDao
import app.database.trolley.ProductDetailDao
import app.database.trolley.PushNotificationDao
import app.database.trolley.CaldeTiaDao
import app.database.trolley.CaldeTiaTrolleyDao
import app.database.trolley.ShoppingListDao
import app.database.trolley.SlotInfoDao
import app.database.trolley.TaxonomyCategoryDao
import app.database.trolley.TrolleyDao
import app.database.trolley.TrolleyItemDao
import logging.logV
import app.maintenance.DatabasePurgeScheduler
import app.database.migrations.ShoppingCacheMigrations
import java.util.concurrent.Executor

@Suppress("unused")
abstract class GroceriesDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile so a thread reading outside the lock sees an instance fully built by another
         * thread.
         */
        @Volatile
        private var INSTANCE: GroceriesDatabase? = null

        fun getDatabase(
            context: Context,
            enablePurge: Boolean = true,
            mockInMemory: Boolean = false,
            executor: Executor? = null
        ): GroceriesDatabase {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // that both saw null from building two databases. Only the first call's arguments take
            // effect, so a later call with mockInMemory = true still gets whatever was built
            // first.
            return (INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(
                    context,
                    enablePurge,
                    mockInMemory,
                    executor
                ).also { INSTANCE = it }
            })
        }

        private fun purgeOldData(context: Context) {
            DatabasePurgeScheduler.schedule(context)
        }

        private fun buildDatabase(
            context: Context,
            enablePurge: Boolean,
            mockInMemory: Boolean,
            executor: Executor?
        ): GroceriesDatabase {

            // Runs only on the call that actually builds, so the purge is scheduled once per
            // instance, not on every getDatabase.
            if (enablePurge) {
                purgeOldData(context)
            }

            return if (mockInMemory) {
                // Main-thread queries are allowed here, and a supplied executor handles both
                // queries and transactions.
                Room.inMemoryDatabaseBuilder(context, GroceriesDatabase::class.java)
                    .allowMainThreadQueries()
                    .apply {
                        executor?.let {
                            setQueryExecutor(it)
                            setTransactionExecutor(it)
                        }
                    }.build()
            } else {
                // The application context keeps the singleton from holding an Activity. The
                // migrations chain versions 66 to 74 step by step. A file at a version with no
                // path through them is dropped and recreated by fallbackToDestructiveMigration,
                // which loses its cached data.
                Room.databaseBuilder(context.applicationContext, GroceriesDatabase::class.java, "groceries.db")
                    .addMigrations(
                        ShoppingCacheMigrations.migration66To67,
                        ShoppingCacheMigrations.migration67To68,
                        ShoppingCacheMigrations.migration68To69,
                        ShoppingCacheMigrations.migration69To70,
                        ShoppingCacheMigrations.migration70To71,
                        ShoppingCacheMigrations.migration71To72,
                        ShoppingCacheMigrations.migration72To73,
                        ShoppingCacheMigrations.migration73To74
                    )
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }
    }

    fun clearUserData() {
        "GroceriesDatabase".logV("Clearing user data...")
        // Because the clears share one transaction, an exception from any DAO's clear rolls back
        // the earlier ones rather than leaving user data half removed.
        runInTransaction {
            clearAllTables(this)
        }
    }

    abstract fun addressDao(): AddressDao

    abstract fun conflictDao(): ConflictDao

    abstract fun deliveryEventDao(): DeliveryEventDao

    abstract fun deliveryTrackDao(): DeliveryTrackDao

    abstract fun favouriteDao(): FavouriteDao

    abstract fun homeContentDao(): HomeContentDao

    abstract fun loyaltyDao(): LoyaltyDao

    abstract fun orderDao(): OrderDao

    abstract fun productDetailDao(): ProductDetailDao

    abstract fun pushNotificationDao(): PushNotificationDao

    abstract fun caldeTiaDao(): CaldeTiaDao

    abstract fun caldeTiaTrolleyDao(): CaldeTiaTrolleyDao

    abstract fun shoppingListDao(): ShoppingListDao

    abstract fun slotInfoDao(): SlotInfoDao

    abstract fun taxonomyCategoryDao(): TaxonomyCategoryDao

    abstract fun trolleyDao(): TrolleyDao

    abstract fun trolleyItemDao(): TrolleyItemDao

    // Clears only the user-specific tables, not every table of the database.
    private fun clearAllTables(database: GroceriesDatabase) {
        // The caldeTia, caldeTiaTrolley, loyalty, shoppingList, slotInfo, taxonomyCategory and
        // deliveryTrack DAOs are not cleared. A new user-specific DAO needs its clear added here,
        // or its data survives clearUserData.
        database.deliveryEventDao().clear()
        database.addressDao().clear()
        database.homeContentDao().clear()
        database.pushNotificationDao().clear()
        database.trolleyDao().clear()
        database.trolleyItemDao().clear()
        database.conflictDao().clear()
        database.productDetailDao().clear()
        database.favouriteDao().clear()
        database.orderDao().clear()
    }
}
