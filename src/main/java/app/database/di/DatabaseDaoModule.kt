/*
 * Exposes the DAOs of GroceriesDatabase, plus one transaction runner, through one provider
 * function apiece, each taking the database as its only input. Every DAO provider just forwards to
 * the matching accessor on the database, so the DAO's lifetime and behaviour are whatever that
 * accessor gives. Only provideRepository builds a new object, a RoomTransactionRunner wrapping the
 * same database. The DAOs and transactions therefore work against whichever database instance the
 * caller passes in.
 */
package app.database.di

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
import app.transactions.RoomTransactionRunner
import app.transactions.TransactionRunner
import com.alrato.database.GroceriesDatabase

/**
 * Internal, so these providers can be called only from within this module.
 */
internal object DatabaseDaoModule {

    /**
     * Each DAO provider holds no state and keeps nothing between calls.
     */
    fun provideAddressDao(database: GroceriesDatabase): AddressDao =
        database.addressDao()

    fun provideConflictDao(database: GroceriesDatabase): ConflictDao =
        database.conflictDao()

    fun provideSlotInfoDao(database: GroceriesDatabase): SlotInfoDao =
        database.slotInfoDao()

    /**
     * Despite its name, this returns a TransactionRunner rather than a repository, and builds a
     * new RoomTransactionRunner on each call instead of taking one from the database.
     */
    fun provideRepository(database: GroceriesDatabase): TransactionRunner {
        return RoomTransactionRunner(database)
    }

    fun provideDeliveryEventDao(database: GroceriesDatabase): DeliveryEventDao =
        database.deliveryEventDao()

    fun provideDeliveryTrackDao(database: GroceriesDatabase): DeliveryTrackDao =
        database.deliveryTrackDao()

    fun provideFavouriteDao(database: GroceriesDatabase): FavouriteDao =
        database.favouriteDao()

    fun provideHomeContentDao(database: GroceriesDatabase): HomeContentDao =
        database.homeContentDao()

    fun provideOrderDao(database: GroceriesDatabase): OrderDao =
        database.orderDao()

    fun provideProductDetailDao(database: GroceriesDatabase): ProductDetailDao =
        database.productDetailDao()

    fun providePushNotificationDao(database: GroceriesDatabase): PushNotificationDao =
        database.pushNotificationDao()

    fun provideCaldeTiaDao(database: GroceriesDatabase): CaldeTiaDao =
        database.caldeTiaDao()

    fun provideCaldeTiaTrolleyDao(database: GroceriesDatabase): CaldeTiaTrolleyDao =
        database.caldeTiaTrolleyDao()

    fun provideShoppingListDao(database: GroceriesDatabase): ShoppingListDao =
        database.shoppingListDao()

    fun provideTaxonomyCategoryDao(database: GroceriesDatabase): TaxonomyCategoryDao =
        database.taxonomyCategoryDao()

    fun provideTrolleyDao(database: GroceriesDatabase): TrolleyDao =
        database.trolleyDao()

    fun provideTrolleyItemDao(database: GroceriesDatabase): TrolleyItemDao =
        database.trolleyItemDao()

    fun provideLoyaltyDao(database: GroceriesDatabase): LoyaltyDao =
        database.loyaltyDao()
}
