/*
 * Keeps one process-wide GroceriesDatabase, declared through nineteen abstract DAO properties, and
 * can empty the user tables. getDatabase returns the cached instance when it is set. Otherwise it
 * locks on the companion, checks again and builds the instance once through buildDatabase. That
 * build may first run DataPurger, then takes either a path with no file name or one using
 * groceries.db with the listed migrations. Arguments only count on the call that builds, and later
 * calls ignore them. clearUserData passes the instance it is called on to clearAllUserData.
 */
package com.alrato.sdk.persistence

import account.AccountDao
import android.content.Context
import basket.BasketDao
import catalog.CatalogDao
import checkout.CheckoutDao
import customer.AddressDao
import customer.OrderDao
import customer.PreferenceDao
import delivery.CartDao
import delivery.DeliveryDao
import favourite.FavouriteDao
import java.util.concurrent.Executor
import logging.Logger
import migration.DatabaseMigrations
import notification.NotificationDao
import o8.v_2
import o8.w_2
import product.ProductDao
import product.PromotionDao
import purge.DataPurger
import recipe.RecipeDao
import search.SearchDao
import slot.SlotDao
import substitution.SubstitutionDao
import trolley.ShopDao
import trolley.TrolleyDao

abstract class GroceriesDatabase: w_2() {
    abstract val trolleyDao: TrolleyDao
    abstract val basketDao: BasketDao
    abstract val orderDao: OrderDao
    abstract val preferenceDao: PreferenceDao
    abstract val addressDao: AddressDao
    abstract val recipeDao: RecipeDao
    abstract val searchDao: SearchDao
    abstract val favouriteDao: FavouriteDao
    abstract val substitutionDao: SubstitutionDao
    abstract val checkoutDao: CheckoutDao
    abstract val slotDao: SlotDao
    abstract val deliveryDao: DeliveryDao
    abstract val cartDao: CartDao
    abstract val catalogDao: CatalogDao
    abstract val productDao: ProductDao
    abstract val promotionDao: PromotionDao
    abstract val accountDao: AccountDao
    abstract val shopDao: ShopDao
    abstract val notificationDao: NotificationDao

    companion object {
        /**
         * Volatile, so a thread that reads instance outside the lock sees the reference published
         * by the building thread.
         */
        @Volatile
        private var instance: GroceriesDatabase? = null

        fun getDatabase(
            context: Context,
            enablePurge: Boolean = true,
            isMockDatabase: Boolean = false,
            queryExecutor: Executor? = null,
        ): GroceriesDatabase {
            return instance ?: synchronized(this) {
                // Rechecked inside the lock because two threads can both see null above; without
                // this check each would build its own database.
                instance ?: buildDatabase(
                    context,
                    enablePurge,
                    isMockDatabase,
                    queryExecutor
                ).also { instance = it }
            }
        }

        private fun buildDatabase(
            context: Context,
            enablePurge: Boolean,
            isMockDatabase: Boolean,
            queryExecutor: Executor?,
        ): GroceriesDatabase {
            // Purging runs before the database object is built, and only on the first build, since
            // this method is reached only while instance is null.
            if (enablePurge) {
                purgeExpiredData(context)
            }
            return if (isMockDatabase) {
                val builder = v_2.c(context, GroceriesDatabase::class.java)
                    .c()

                // A null executor leaves the builder as created; a non-null one is passed to both
                // g and h.
                if (queryExecutor != null) {
                    builder.g(queryExecutor)
                    builder.h(queryExecutor)
                }

                builder.d()
            } else {
                // applicationContext keeps the long-lived singleton from holding a shorter-lived
                // context such as an Activity. The eight migration constants cover 1_2 through
                // 8_9.
                v_2.a(context.applicationContext, GroceriesDatabase::class.java, "groceries.db")
                    .b(
                        DatabaseMigrations.DB_MIGRATION_1_2,
                        DatabaseMigrations.DB_MIGRATION_2_3,
                        DatabaseMigrations.DB_MIGRATION_3_4,
                        DatabaseMigrations.DB_MIGRATION_4_5,
                        DatabaseMigrations.DB_MIGRATION_5_6,
                        DatabaseMigrations.DB_MIGRATION_6_7,
                        DatabaseMigrations.DB_MIGRATION_7_8,
                        DatabaseMigrations.DB_MIGRATION_8_9
                    )
                    .e()
                    .d()
            }
        }

        private fun purgeExpiredData(context: Context) {
            DataPurger.purge(context)
        }

        /**
         * Empties eleven DAOs, shop and trolley through deleteAll and the rest through clear.
         * Basket, favourite, slot, catalog, product, promotion, account and notification are not
         * touched.
         */
        private fun clearAllUserData(db: GroceriesDatabase) {
            db.shopDao.deleteAll()
            db.trolleyDao.deleteAll()
            db.substitutionDao.clear()
            db.checkoutDao.clear()
            db.preferenceDao.clear()
            db.addressDao.clear()
            db.orderDao.clear()
            db.recipeDao.clear()
            db.searchDao.clear()
            db.deliveryDao.clear()
            db.cartDao.clear()
        }
    }

    fun clearUserData() {
        Logger.info("GroceriesDatabase", "Clearing user data...")
        // Clears every user table within one database transaction
        C {
            clearAllUserData(this)
        }
    }
}
