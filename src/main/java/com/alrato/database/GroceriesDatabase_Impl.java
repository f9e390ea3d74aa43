/*
 * Implements a Room database over 21 SQLite cache tables: it creates, drops, clears and checks
 * their schema, lists the migrations Room may run, and hands out one lazily built DAO object per
 * DAO interface. RoomOpenHelper drives the lifecycle through the anonymous delegate in
 * createOpenHelper: createAllTables for a new file, migrations plus onValidateSchema for an older
 * one, then onOpen, which turns on foreign keys and starts the invalidation tracker. The same
 * table names recur in create, drop, clear, tracker and validation code, so a table change has to
 * be kept in step across them. The DAO getters share one lock, this database object, and cache
 * results in volatile fields.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.database.trolley.AddressDao;
import app.database.trolley.AddressDaoImpl;
import app.database.trolley.CachedConflictDaoImpl;
import app.database.trolley.CachedDeliveryTrackDaoImpl;
import app.database.trolley.CachedFavouriteDaoImpl;
import app.database.trolley.CachedOrderDao;
import app.database.trolley.CachedShoppingListDaoImpl;
import app.database.trolley.ConflictDao;
import app.database.trolley.DeliveryEventDao;
import app.database.trolley.DeliveryEventDao2;
import app.database.trolley.DeliveryTrackDao;
import app.database.trolley.FavouriteDao;
import app.database.trolley.HomeContentDao;
import app.database.trolley.HomeContentDaoImpl;
import app.database.trolley.LoyaltyCacheDao;
import app.database.trolley.LoyaltyDao;
import app.database.trolley.OrderDao;
import app.database.trolley.ProductDetailDao;
import app.database.trolley.ProductDetailDaoImpl;
import app.database.trolley.PushNotificationDao;
import app.database.trolley.PushNotificationDaoImpl;
import app.database.trolley.CaldeTiaDao;
import app.database.trolley.CaldeTiaShopDaoImpl;
import app.database.trolley.CaldeTiaTrolleyDao;
import app.database.trolley.ShoppingListDao;
import app.database.trolley.SlotInfoDao;
import app.database.trolley.SlotInfoDao2;
import app.database.trolley.TaxonomyCategoryDao;
import app.database.trolley.TaxonomyCategoryDaoImpl;
import app.database.trolley.TrolleyDao;
import app.database.trolley.TrolleyDaoImpl;
import app.database.trolley.TrolleyDaoImpl2;
import app.database.trolley.TrolleyItemDao;
import app.database.trolley.TrolleyItemDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The annotation comes from the New Relic agent library; inside this class its visible counterpart
 * is the SQLiteInstrumentation branch that schema statements take when the connection is a
 * framework SQLiteDatabase. The class is final and fills in the abstract DAO accessors of
 * GroceriesDatabase, plus the schema hooks RoomDatabase asks for.
 */
@Instrumented
public final class GroceriesDatabase_Impl extends GroceriesDatabase {
    /**
     * Each of these 17 fields caches one DAO object for the life of this database instance. They
     * start null and are set on the first call to the matching getter; volatile makes a fully
     * built DAO visible to threads that read the field without taking the lock.
     */
    private volatile AddressDao _addressDao;
    private volatile ConflictDao _conflictDao;
    /**
     * Holds a DeliveryEventDao2 once deliveryEventDao() has run; the field is typed as the
     * interface, so callers see only DeliveryEventDao methods.
     */
    private volatile DeliveryEventDao _deliveryEventDao;
    private volatile DeliveryTrackDao _deliveryTrackDao;
    private volatile FavouriteDao _favouriteDao;
    private volatile HomeContentDao _homeContentDao;
    private volatile LoyaltyDao _loyaltyDao;
    /**
     * Filled with a CachedOrderDao by orderDao(), the same class whose converter list is
     * registered for OrderDao.
     */
    private volatile OrderDao _orderDao;
    private volatile ProductDetailDao _productDetailDao;
    private volatile PushNotificationDao _pushNotificationDao;
    private volatile CaldeTiaDao _caldeTiaDao;
    private volatile CaldeTiaTrolleyDao _caldeTiaTrolleyDao;
    private volatile ShoppingListDao _shoppingListDao;
    /**
     * Filled with SlotInfoDao2 by slotInfoDao(); getRequiredTypeConverters registers that class's
     * converters under SlotInfoDao.
     */
    private volatile SlotInfoDao _slotInfoDao;
    private volatile TaxonomyCategoryDao _taxonomyCategoryDao;
    private volatile TrolleyDao _trolleyDao;
    private volatile TrolleyItemDao _trolleyItemDao;

    /**
     * Room reads this map while setting the database up, to check that the converter classes each
     * DAO implementation lists were supplied to the builder. Keys are the 17 DAO interfaces; each
     * value comes from a static method on the class the matching getter instantiates. The two
     * pairings must stay identical: naming one class here and constructing another in the getter
     * would check the wrong converter list.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The map is raw-typed, so the compiler does not check that the values are lists of
        // classes; that rests on each getRequiredConverters method returning the right kind of
        // list.
        HashMap hashMap = new HashMap();
        // SlotInfoDao pairs with SlotInfoDao2, the class slotInfoDao() constructs.
        hashMap.put(SlotInfoDao.class, SlotInfoDao2.getRequiredConverters());
        hashMap.put(AddressDao.class, AddressDaoImpl.getRequiredConverters());
        hashMap.put(FavouriteDao.class, CachedFavouriteDaoImpl.getRequiredConverters());
        hashMap.put(ProductDetailDao.class, ProductDetailDaoImpl.getRequiredConverters());
        // TrolleyDao pairs with TrolleyDaoImpl2 here and in trolleyDao(), while
        // CaldeTiaTrolleyDao pairs with TrolleyDaoImpl. The two names are easy to swap.
        hashMap.put(TrolleyDao.class, TrolleyDaoImpl2.getRequiredConverters());
        hashMap.put(TrolleyItemDao.class, TrolleyItemDaoImpl.getRequiredConverters());
        hashMap.put(ConflictDao.class, CachedConflictDaoImpl.getRequiredConverters());
        // OrderDao pairs with CachedOrderDao, matching orderDao(); the implementation name does
        // not follow the Impl suffix, so search by this map when renaming.
        hashMap.put(OrderDao.class, CachedOrderDao.getRequiredConverters());
        hashMap.put(TaxonomyCategoryDao.class, TaxonomyCategoryDaoImpl.getRequiredConverters());
        hashMap.put(HomeContentDao.class, HomeContentDaoImpl.getRequiredConverters());
        // DeliveryEventDao pairs with DeliveryEventDao2, the class deliveryEventDao() builds.
        hashMap.put(DeliveryEventDao.class, DeliveryEventDao2.getRequiredConverters());
        hashMap.put(DeliveryTrackDao.class, CachedDeliveryTrackDaoImpl.getRequiredConverters());
        hashMap.put(ShoppingListDao.class, CachedShoppingListDaoImpl.getRequiredConverters());
        hashMap.put(PushNotificationDao.class, PushNotificationDaoImpl.getRequiredConverters());
        // LoyaltyDao pairs with LoyaltyCacheDao, matching loyaltyDao().
        hashMap.put(LoyaltyDao.class, LoyaltyCacheDao.getRequiredConverters());
        // CaldeTiaDao pairs with CaldeTiaShopDaoImpl, the class caldeTiaDao() constructs.
        hashMap.put(CaldeTiaDao.class, CaldeTiaShopDaoImpl.getRequiredConverters());
        hashMap.put(CaldeTiaTrolleyDao.class, TrolleyDaoImpl.getRequiredConverters());
        // A new map is built on each call and nothing is cached, so a caller that alters the
        // result does not affect later calls.
        return hashMap;
    }

    /**
     * None of the migrations built in getAutoMigrations needs a spec object, so Room has nothing
     * to instantiate or look up for them.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new, empty, raw HashSet on each call.
        return new HashSet();
    }

    /**
     * Returns 55 Migration objects that Room adds to the set it may run on upgrade. Room picks a
     * path between the stored version and 129 from each migration's own start and end versions,
     * not from its place in this list; if two entries share the same start and end, the later one
     * registered replaces the earlier. A new list and new migration objects are built on every
     * call.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        ArrayList arrayList = new ArrayList();
        // Each entry is a no-argument constructor call; the versions it covers are the ones its
        // class passes to the Migration constructor, so adding a migration means adding one line
        // here and giving the class the right pair.
        arrayList.add(new AddProductInfoToCachedVoucherMigration());
        arrayList.add(new AddTrolleyItemCountMigration());
        arrayList.add(new RebuildCachedHomeContentMigration());
        arrayList.add(new RebuildCaldeTiaShopTrolleyMigration());
        arrayList.add(new AddOrderPaymentColumnsMigration());
        arrayList.add(new RebuildCachedHomeContentCarouselsMigration());
        // A name that looks like a version pair is only a name; the versions Room uses are those
        // set inside the class.
        arrayList.add(new Migration80To81());
        arrayList.add(new Migration81To82());
        arrayList.add(new Migration82To83());
        arrayList.add(new Migration83To84());
        arrayList.add(new Migration84To85());
        arrayList.add(new Migration85To86());
        arrayList.add(new Migration86To87());
        arrayList.add(new Migration87To88());
        arrayList.add(new Migration88To89());
        arrayList.add(new Migration89To90());
        arrayList.add(new MigrationCachedTaxonomyCategory());
        arrayList.add(new MigrationCaldeTiaShopTrolleyItem());
        arrayList.add(new MigrationCachedProductDetailCategory());
        arrayList.add(new MigrationCaldeTiaShopCreatedAt());
        arrayList.add(new MigrationTrolleyDepositCharge());
        arrayList.add(new MigrationCachedProductDepositVoucher());
        arrayList.add(new SlotGridTypeMigration());
        arrayList.add(new CachedTaxonomyCategoryMigration());
        arrayList.add(new EndOfTransactionMigration());
        arrayList.add(new CachedCaldeTiaShopTrolleyMigration());
        arrayList.add(new BarcodeFormatMigration());
        arrayList.add(new ProductTagsVoucherCountersMigration());
        arrayList.add(new TrolleyEntityMigration());
        arrayList.add(new DeliveryEtaMigration());
        // Entries from here on continue the same pattern; the gap between names is not meaningful
        // to Room, which only follows the declared start and end versions.
        arrayList.add(new Migration104To105());
        arrayList.add(new Migration105To106());
        arrayList.add(new Migration106To107());
        arrayList.add(new Migration107To108());
        arrayList.add(new Migration108To109());
        arrayList.add(new Migration109To110());
        arrayList.add(new Migration110To111());
        arrayList.add(new ChristmasAdvertColumnsMigration());
        arrayList.add(new DriverNameColumnMigration());
        arrayList.add(new TrolleyItemTableRebuildMigration());
        arrayList.add(new FavouritesRenameMigration());
        arrayList.add(new CachedProductDetailMigration115To116());
        arrayList.add(new DeliveryTrackMigration116To117());
        arrayList.add(new CachedVoucherMigration117To118());
        arrayList.add(new Migration118To119());
        arrayList.add(new Migration119To120());
        arrayList.add(new Migration120To121());
        arrayList.add(new Migration121To122());
        arrayList.add(new CachedProductDetailMigration());
        arrayList.add(new CachedProductDetailMigration2());
        arrayList.add(new CachedProductDetailMigration3());
        arrayList.add(new CachedUnlockedRewardsMigration());
        arrayList.add(new DropCachedHomeModuleMigration());
        arrayList.add(new Migration127To128());
        // Last migration registered; a newer one can be appended after it without regard to order,
        // provided its version pair is new.
        arrayList.add(new AddFallbackImageToCachedVoucherMigration());
        return arrayList;
    }

    /**
     * Returns the single AddressDaoImpl for this database, built on first use. The first null
     * check runs without the lock, so later calls cost one volatile read; the second check inside
     * synchronized(this) stops two threads that both saw null from building two objects. Example:
     * threads A and B call at once and both read null; A takes the lock and stores a new
     * AddressDaoImpl; B then takes the lock, finds the field set and returns A's object.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public AddressDao addressDao() {
        AddressDao addressDao;
        // Fast path. The field is only ever assigned a fully constructed object and is not reset
        // anywhere in this class, so a non-null read can be returned as is.
        if (this._addressDao != null) {
            return this._addressDao;
        }
        // The lock is this database object and is shared by the 17 getters, so building one DAO
        // briefly blocks callers of the others that have not yet cached theirs.
        synchronized (this) {
            // Re-check under the lock; without it, a thread that lost the race would overwrite the
            // first instance and callers could end up holding two different DAOs.
            if (this._addressDao == null) {
                // The new DAO is given this database object as its only argument.
                this._addressDao = new AddressDaoImpl(this);
            }
            // Copied to a local inside the lock, so the return after the block needs no further
            // volatile read.
            addressDao = this._addressDao;
        }
        return addressDao;
    }

    /**
     * Same double-checked pattern as addressDao(), here producing a CachedConflictDaoImpl;
     * getRequiredTypeConverters names the same class for ConflictDao.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public ConflictDao conflictDao() {
        ConflictDao conflictDao;
        // Once set, the volatile field is read and returned with no locking.
        if (this._conflictDao != null) {
            return this._conflictDao;
        }
        synchronized (this) {
            // A thread that waited on the lock while another built the DAO finds the field set
            // here and skips construction.
            if (this._conflictDao == null) {
                this._conflictDao = new CachedConflictDaoImpl(this);
            }
            conflictDao = this._conflictDao;
        }
        return conflictDao;
    }

    /**
     * Lazily builds the SlotInfoDao2 behind SlotInfoDao, at most once per database object, under
     * the shared lock.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public SlotInfoDao slotInfoDao() {
        SlotInfoDao slotInfoDao;
        if (this._slotInfoDao != null) {
            return this._slotInfoDao;
        }
        synchronized (this) {
            // Second check inside the lock, so racing callers get one shared SlotInfoDao2.
            if (this._slotInfoDao == null) {
                this._slotInfoDao = new SlotInfoDao2(this);
            }
            slotInfoDao = this._slotInfoDao;
        }
        return slotInfoDao;
    }

    /**
     * Builds a DeliveryEventDao2 on first use; the local variable is named deliveryEventDao2 but
     * is typed as the DeliveryEventDao interface and holds whatever the field holds.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public DeliveryEventDao deliveryEventDao() {
        DeliveryEventDao deliveryEventDao2;
        if (this._deliveryEventDao != null) {
            return this._deliveryEventDao;
        }
        synchronized (this) {
            // Only the thread that finds the field still null under the lock constructs the DAO.
            if (this._deliveryEventDao == null) {
                this._deliveryEventDao = new DeliveryEventDao2(this);
            }
            deliveryEventDao2 = this._deliveryEventDao;
        }
        return deliveryEventDao2;
    }

    /**
     * Returns the CachedDeliveryTrackDaoImpl created on the first call; later calls and other
     * threads receive the same object.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public DeliveryTrackDao deliveryTrackDao() {
        DeliveryTrackDao deliveryTrackDao;
        if (this._deliveryTrackDao != null) {
            return this._deliveryTrackDao;
        }
        synchronized (this) {
            // Null only on the first call that reaches the lock; later entrants reuse the stored
            // object.
            if (this._deliveryTrackDao == null) {
                this._deliveryTrackDao = new CachedDeliveryTrackDaoImpl(this);
            }
            deliveryTrackDao = this._deliveryTrackDao;
        }
        return deliveryTrackDao;
    }

    /**
     * First call creates a CachedFavouriteDaoImpl and stores it; the class matches the
     * FavouriteDao entry in getRequiredTypeConverters.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public FavouriteDao favouriteDao() {
        FavouriteDao favouriteDao;
        if (this._favouriteDao != null) {
            return this._favouriteDao;
        }
        synchronized (this) {
            // Construction happens inside the lock, so two threads cannot each publish their own
            // CachedFavouriteDaoImpl.
            if (this._favouriteDao == null) {
                this._favouriteDao = new CachedFavouriteDaoImpl(this);
            }
            favouriteDao = this._favouriteDao;
        }
        return favouriteDao;
    }

    /**
     * Lazily creates the HomeContentDaoImpl; the same class supplies the converter list registered
     * for HomeContentDao.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public HomeContentDao homeContentDao() {
        HomeContentDao homeContentDao;
        if (this._homeContentDao != null) {
            return this._homeContentDao;
        }
        synchronized (this) {
            // Re-checked under the shared lock before constructing.
            if (this._homeContentDao == null) {
                this._homeContentDao = new HomeContentDaoImpl(this);
            }
            homeContentDao = this._homeContentDao;
        }
        return homeContentDao;
    }

    /**
     * LoyaltyCacheDao is the implementation; renaming it means changing both this getter and the
     * LoyaltyDao entry in getRequiredTypeConverters.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public LoyaltyDao loyaltyDao() {
        LoyaltyDao loyaltyDao;
        if (this._loyaltyDao != null) {
            return this._loyaltyDao;
        }
        synchronized (this) {
            // Only built when no other thread stored one first.
            if (this._loyaltyDao == null) {
                this._loyaltyDao = new LoyaltyCacheDao(this);
            }
            loyaltyDao = this._loyaltyDao;
        }
        return loyaltyDao;
    }

    /**
     * Hands out one CachedOrderDao per database object, created on first demand.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public OrderDao orderDao() {
        OrderDao orderDao;
        if (this._orderDao != null) {
            return this._orderDao;
        }
        synchronized (this) {
            // The second null test inside the lock is what keeps this to one instance under
            // concurrent first calls.
            if (this._orderDao == null) {
                this._orderDao = new CachedOrderDao(this);
            }
            orderDao = this._orderDao;
        }
        return orderDao;
    }

    /**
     * Builds the ProductDetailDaoImpl on first use and returns the cached one afterwards.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public ProductDetailDao productDetailDao() {
        ProductDetailDao productDetailDao;
        if (this._productDetailDao != null) {
            return this._productDetailDao;
        }
        synchronized (this) {
            // Under the lock, a field already set by a faster thread is kept rather than replaced.
            if (this._productDetailDao == null) {
                this._productDetailDao = new ProductDetailDaoImpl(this);
            }
            productDetailDao = this._productDetailDao;
        }
        return productDetailDao;
    }

    /**
     * Lazily creates the PushNotificationDaoImpl; the same object is returned for the life of this
     * database instance.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public PushNotificationDao pushNotificationDao() {
        PushNotificationDao pushNotificationDao;
        if (this._pushNotificationDao != null) {
            return this._pushNotificationDao;
        }
        synchronized (this) {
            // Only the first thread through the lock constructs the DAO.
            if (this._pushNotificationDao == null) {
                this._pushNotificationDao = new PushNotificationDaoImpl(this);
            }
            pushNotificationDao = this._pushNotificationDao;
        }
        return pushNotificationDao;
    }

    /**
     * Returns the CaldeTiaShopDaoImpl behind CaldeTiaDao, built once on first demand.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public CaldeTiaDao caldeTiaDao() {
        CaldeTiaDao caldeTiaDao;
        if (this._caldeTiaDao != null) {
            return this._caldeTiaDao;
        }
        synchronized (this) {
            // Construction is skipped if another thread stored a DAO while this one waited.
            if (this._caldeTiaDao == null) {
                this._caldeTiaDao = new CaldeTiaShopDaoImpl(this);
            }
            caldeTiaDao = this._caldeTiaDao;
        }
        return caldeTiaDao;
    }

    /**
     * Caches its own DAO in _caldeTiaTrolleyDao, independent of _trolleyDao; calling this getter
     * does not create or reuse the object trolleyDao() returns.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public CaldeTiaTrolleyDao caldeTiaTrolleyDao() {
        CaldeTiaTrolleyDao caldeTiaTrolleyDao;
        if (this._caldeTiaTrolleyDao != null) {
            return this._caldeTiaTrolleyDao;
        }
        synchronized (this) {
            // Checked again under the shared lock before building.
            if (this._caldeTiaTrolleyDao == null) {
                this._caldeTiaTrolleyDao = new TrolleyDaoImpl(this);
            }
            caldeTiaTrolleyDao = this._caldeTiaTrolleyDao;
        }
        return caldeTiaTrolleyDao;
    }

    /**
     * Creates the CachedShoppingListDaoImpl the first time it is asked for and reuses it after.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public ShoppingListDao shoppingListDao() {
        ShoppingListDao shoppingListDao;
        if (this._shoppingListDao != null) {
            return this._shoppingListDao;
        }
        synchronized (this) {
            // A field set by another thread in the meantime is returned instead of a second
            // instance.
            if (this._shoppingListDao == null) {
                this._shoppingListDao = new CachedShoppingListDaoImpl(this);
            }
            shoppingListDao = this._shoppingListDao;
        }
        return shoppingListDao;
    }

    /**
     * Lazily builds TaxonomyCategoryDaoImpl, the class registered for TaxonomyCategoryDao's
     * converters.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public TaxonomyCategoryDao taxonomyCategoryDao() {
        TaxonomyCategoryDao taxonomyCategoryDao;
        if (this._taxonomyCategoryDao != null) {
            return this._taxonomyCategoryDao;
        }
        synchronized (this) {
            // Second test inside the lock, so concurrent first calls share one object.
            if (this._taxonomyCategoryDao == null) {
                this._taxonomyCategoryDao = new TaxonomyCategoryDaoImpl(this);
            }
            taxonomyCategoryDao = this._taxonomyCategoryDao;
        }
        return taxonomyCategoryDao;
    }

    /**
     * Caches its DAO in _trolleyDao, separate from _caldeTiaTrolleyDao; the two trolley getters
     * never hand out the same object.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public TrolleyDao trolleyDao() {
        TrolleyDao trolleyDao;
        if (this._trolleyDao != null) {
            return this._trolleyDao;
        }
        synchronized (this) {
            if (this._trolleyDao == null) {
                // TrolleyDaoImpl2 here matches the TrolleyDao entry in q. TrolleyDaoImpl belongs
                // to caldeTiaTrolleyDao().
                this._trolleyDao = new TrolleyDaoImpl2(this);
            }
            trolleyDao = this._trolleyDao;
        }
        return trolleyDao;
    }

    /**
     * Returns the TrolleyItemDaoImpl for this database, creating it on the first call.
     */
    @Override // com.alrato.database.GroceriesDatabase
    public TrolleyItemDao trolleyItemDao() {
        TrolleyItemDao trolleyItemDao;
        if (this._trolleyItemDao != null) {
            return this._trolleyItemDao;
        }
        synchronized (this) {
            // Re-checked under the lock to avoid building two instances.
            if (this._trolleyItemDao == null) {
                this._trolleyItemDao = new TrolleyItemDaoImpl(this);
            }
            trolleyItemDao = this._trolleyItemDao;
        }
        return trolleyItemDao;
    }

    /**
     * Empties the 21 cache tables in one transaction, then checkpoints the write-ahead log and,
     * when no outer transaction is open, runs VACUUM to shrink the file. room_master_table is not
     * touched, so the stored schema identity survives. If a DELETE throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the deletes back, but the
     * finally block still runs the checkpoint and possibly VACUUM before the exception propagates.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries; the deletes,
        // checkpoint and VACUUM can take noticeable time on a large file.
        super.assertNotMainThread();
        // Getting the writable connection may first create or migrate the file, so the tables
        // exist before the deletes run.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through RoomDatabase rather than _db lets Room bring the invalidation tracker
            // in line before the transaction starts.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `CachedFavourite`");
            _db.execSQL("DELETE FROM `CachedProductDetail`");
            // With foreign keys enabled in onOpen, deleting CachedTrolley rows cascades to
            // CachedTrolleyItem and CachedConflict, so the two DELETEs after it find those tables
            // already empty of linked rows.
            _db.execSQL("DELETE FROM `CachedTrolley`");
            _db.execSQL("DELETE FROM `CachedTrolleyItem`");
            _db.execSQL("DELETE FROM `CachedConflict`");
            _db.execSQL("DELETE FROM `CachedCategory`");
            _db.execSQL("DELETE FROM `CachedSlotInfo`");
            _db.execSQL("DELETE FROM `CachedAddress`");
            _db.execSQL("DELETE FROM `CachedOrder`");
            // CachedDeliveryEvent and the tables after it carry no foreign keys into the tables
            // cleared so far, so their position in the sequence does not matter.
            _db.execSQL("DELETE FROM `CachedDeliveryEvent`");
            _db.execSQL("DELETE FROM `CachedDeliveryTrack`");
            _db.execSQL("DELETE FROM `CachedShoppingList`");
            _db.execSQL("DELETE FROM `CachedShoppingListItem`");
            _db.execSQL("DELETE FROM `CachedPushNotification`");
            _db.execSQL("DELETE FROM `CachedHomeContent`");
            _db.execSQL("DELETE FROM `CachedVoucher`");
            // The CaldeTia chain behaves like the trolley one: removing shops cascades through
            // CachedCaldeTiaShopTrolley to its items before their own DELETE statements run.
            _db.execSQL("DELETE FROM `CachedCaldeTiaShop`");
            _db.execSQL("DELETE FROM `CachedCaldeTiaShopTrolley`");
            _db.execSQL("DELETE FROM `CachedCaldeTiaShopTrolleyItem`");
            _db.execSQL("DELETE FROM `CachedTaxonomyCategory`");
            _db.execSQL("DELETE FROM `CachedUnlockedRewards`");
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back; RoomDatabase.endTransaction also has the invalidation tracker
            // refresh, so observers of the cleared tables learn of the change.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller already held
            // one. Example: if clearAllTables runs inside an outer runInTransaction,
            // endTransaction above only closes the inner level, inTransaction() stays true and the
            // file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that tells registered observers when these tables change. The first empty
     * map means no table shadows another, the second that no database views depend on the tables.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Same 21 names, in the same order, as createAllTables and clearAllTables;
        // room_master_table is left out. Registering an observer for a table name absent from this
        // list fails, so a new table has to be added here as well.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CachedFavourite", "CachedProductDetail", "CachedTrolley", "CachedTrolleyItem", "CachedConflict", "CachedCategory", "CachedSlotInfo", "CachedAddress", "CachedOrder", "CachedDeliveryEvent", "CachedDeliveryTrack", "CachedShoppingList", "CachedShoppingListItem", "CachedPushNotification", "CachedHomeContent", "CachedVoucher", "CachedCaldeTiaShop", "CachedCaldeTiaShopTrolley", "CachedCaldeTiaShopTrolleyItem", "CachedTaxonomyCategory", "CachedUnlockedRewards");
    }

    /**
     * Builds the SupportSQLiteOpenHelper that Room opens connections through: a RoomOpenHelper
     * wraps the anonymous delegate below, and the factory from the builder configuration creates
     * the helper with the configured context and file name.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 129 is the schema version RoomOpenHelper compares with the one stored in the file to
        // decide between creating, migrating or simply opening. The two strings passed after the
        // delegate are the identity hash and a legacy hash; the first is the same text
        // createAllTables writes into room_master_table.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(129) {
            // Creates every table and index; framework SQLiteDatabase connections go through New Relic.
            @Override
            public void createAllTables(SupportSQLiteDatabase databaseConnection) {
                // Tested once per call so every statement below takes the same route: a framework
                // SQLiteDatabase goes through SQLiteInstrumentation.execSQL, any other connection
                // runs execSQL directly. The SQL text is duplicated in both branches and has to be
                // kept identical.
                boolean z = (Object) databaseConnection instanceof SQLiteDatabase;
                if (!z) {
                    // IF NOT EXISTS lets the statement run against a file that already holds the
                    // table without failing.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `times_ordered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `times_ordered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
                }
                if (!z) {
                    // The widest table. Its column list is repeated in onValidateSchema with the
                    // same names, types, null rules and defaults, so a change here must be
                    // mirrored there and reached by a migration for existing files, or validation
                    // rejects them.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restriction_dates` TEXT, `lead_time` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `product_type` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `display_price_estimated` INTEGER, `display_price_qualifier` TEXT, `display_price` TEXT, `formatted_weight_range` TEXT, `formatted_price_range` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `ri_portion_header` TEXT, `ri_portion_size` TEXT, `image_small` TEXT, `image_medium` TEXT, `image_large` TEXT, `image_extra_large` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restriction_dates` TEXT, `lead_time` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `product_type` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `display_price_estimated` INTEGER, `display_price_qualifier` TEXT, `display_price` TEXT, `formatted_weight_range` TEXT, `formatted_price_range` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `ri_portion_header` TEXT, `ri_portion_size` TEXT, `image_small` TEXT, `image_medium` TEXT, `image_large` TEXT, `image_extra_large` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
                }
                if (!z) {
                    // Indexes the key column under a fixed name; onValidateSchema expects an index
                    // with exactly this name, column and uniqueness.
                    databaseConnection.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
                }
                if (!z) {
                    // Parent of CachedTrolleyItem and CachedConflict, which refer to internal_id.
                    // Money values are split into an amount column (REAL) and a currency_code
                    // column (TEXT), both nullable.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedTrolley` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimum_spend_threshold_met` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedTrolley` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimum_spend_threshold_met` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
                }
                if (!z) {
                    // Deleting a CachedTrolley row deletes its items: with internal_id 7 removed,
                    // the items whose trolley_id is 7 go too. ON UPDATE NO ACTION means changing a
                    // trolley's internal_id while items still point at it is rejected while
                    // foreign keys are on.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedTrolleyItem` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedTrolleyItem` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                if (!z) {
                    // A unique index led by trolley_id gives SQLite an index on the foreign-key
                    // column for lookups by trolley; internal_item_id is already unique on its own
                    // as the key.
                    databaseConnection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedTrolleyItem_trolley_id_internal_item_id` ON `CachedTrolleyItem` (`trolley_id`, `internal_item_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedTrolleyItem_trolley_id_internal_item_id` ON `CachedTrolleyItem` (`trolley_id`, `internal_item_id`)");
                }
                if (!z) {
                    // line_number alone is the primary key, so two trolleys cannot each hold a
                    // conflict row for the same line number; the second insert collides with the
                    // first. next_slot_date defaults to an empty string, not NULL, when an insert
                    // omits it.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedConflict` (`item_id` INTEGER, `trolley_id` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `product_id` TEXT, `priority` INTEGER, `conflict_type` TEXT, `prohibited_actions` TEXT, `resolution_actions` TEXT, `out_of_stock` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `enforced_earliest_slot_date` TEXT, `suggested_earliest_slot_date` TEXT, `next_slot_date` TEXT DEFAULT '', `conflict_message_title` TEXT, `conflict_message_long_group` TEXT, `conflict_message_trigger` TEXT, `conflict_message_long_item` TEXT, `conflict_message_short_item` TEXT, `conflict_message_dismissal` TEXT, `conflict_message_reason` TEXT, `conflict_message_change_slot_date` TEXT, `conflict_message_change_slot_type` TEXT, `conflict_message_remove_item` TEXT, `conflict_message_change_quantity` TEXT, `conflict_message_book_slot` TEXT, PRIMARY KEY(`line_number`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedConflict` (`item_id` INTEGER, `trolley_id` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `product_id` TEXT, `priority` INTEGER, `conflict_type` TEXT, `prohibited_actions` TEXT, `resolution_actions` TEXT, `out_of_stock` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `enforced_earliest_slot_date` TEXT, `suggested_earliest_slot_date` TEXT, `next_slot_date` TEXT DEFAULT '', `conflict_message_title` TEXT, `conflict_message_long_group` TEXT, `conflict_message_trigger` TEXT, `conflict_message_long_item` TEXT, `conflict_message_short_item` TEXT, `conflict_message_dismissal` TEXT, `conflict_message_reason` TEXT, `conflict_message_change_slot_date` TEXT, `conflict_message_change_slot_type` TEXT, `conflict_message_remove_item` TEXT, `conflict_message_change_quantity` TEXT, `conflict_message_book_slot` TEXT, PRIMARY KEY(`line_number`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                if (!z) {
                    // The expected unique index in onValidateSchema has the same two columns in
                    // the same order.
                    databaseConnection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedConflict_trolley_id_line_number` ON `CachedConflict` (`trolley_id`, `line_number`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedConflict_trolley_id_line_number` ON `CachedConflict` (`trolley_id`, `line_number`)");
                }
                if (!z) {
                    // One row per (product line number, category name); category_id defaults to an
                    // empty string. Rows go with their CachedProductDetail row through the
                    // cascading foreign key.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedCategory` (`category_id` TEXT NOT NULL DEFAULT '', `product_line_number` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`product_line_number`, `category_name`), FOREIGN KEY(`product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedCategory` (`category_id` TEXT NOT NULL DEFAULT '', `product_line_number` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`product_line_number`, `category_name`), FOREIGN KEY(`product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                if (!z) {
                    // Both indexes on CachedCategory are expected by onValidateSchema by name,
                    // column and non-unique flag.
                    databaseConnection.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_line_number` ON `CachedCategory` (`product_line_number`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_line_number` ON `CachedCategory` (`product_line_number`)");
                }
                if (!z) {
                    databaseConnection.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_name` ON `CachedCategory` (`category_name`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_name` ON `CachedCategory` (`category_name`)");
                }
                if (!z) {
                    // customer_id is the key, so the table holds at most one slot row per
                    // customer; slot_grid_type falls back to 'DEFAULT_GRID' when an insert omits
                    // it.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedSlotInfo` (`customer_id` TEXT NOT NULL, `slot_type` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT, `slot_end_time` TEXT, `slot_expiry_time` TEXT, `address_name` TEXT, `address_postcode` TEXT, `address_id` TEXT, `substitution_pref` INTEGER NOT NULL, `amend_order_cut_off` TEXT, `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID', `delivery_charge_amount` REAL, `delivery_charge_currency_code` TEXT, PRIMARY KEY(`customer_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedSlotInfo` (`customer_id` TEXT NOT NULL, `slot_type` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT, `slot_end_time` TEXT, `slot_expiry_time` TEXT, `address_name` TEXT, `address_postcode` TEXT, `address_id` TEXT, `substitution_pref` INTEGER NOT NULL, `amend_order_cut_off` TEXT, `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID', `delivery_charge_amount` REAL, `delivery_charge_currency_code` TEXT, PRIMARY KEY(`customer_id`))");
                }
                if (!z) {
                    // Apart from the key address_id, post_code is the only column that may not be
                    // NULL.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedAddress` (`address_id` TEXT NOT NULL, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `telephone` TEXT, `address_first_line` TEXT, `address_second_line` TEXT, `address_third_line` TEXT, `city` TEXT, `county` TEXT, `post_code` TEXT NOT NULL, `country_code` TEXT, PRIMARY KEY(`address_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedAddress` (`address_id` TEXT NOT NULL, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `telephone` TEXT, `address_first_line` TEXT, `address_second_line` TEXT, `address_third_line` TEXT, `city` TEXT, `county` TEXT, `post_code` TEXT NOT NULL, `country_code` TEXT, PRIMARY KEY(`address_id`))");
                }
                if (!z) {
                    // An insert that omits order_lines stores the text '[]', and one that omits
                    // has_turkey or has_entertaining_items stores 0, rather than failing their NOT
                    // NULL rule.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postal_code` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postal_code` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))");
                }
                if (!z) {
                    // The key is the pair (calendar_event_id, order_id), so one event id may
                    // appear with several orders and one order with several events.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedDeliveryEvent` (`calendar_event_id` INTEGER NOT NULL, `order_id` TEXT NOT NULL, PRIMARY KEY(`calendar_event_id`, `order_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedDeliveryEvent` (`calendar_event_id` INTEGER NOT NULL, `order_id` TEXT NOT NULL, PRIMARY KEY(`calendar_event_id`, `order_id`))");
                }
                if (!z) {
                    // Only customer_order_id and status are required; the ETA times default to
                    // empty strings and running_late to 0.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedDeliveryTrack` (`customer_order_id` TEXT NOT NULL, `status` TEXT NOT NULL, `eta_start_time` TEXT DEFAULT '', `eta_end_time` TEXT DEFAULT '', `driver_name` TEXT DEFAULT NULL, `running_late` INTEGER NOT NULL DEFAULT 0, `last_updated` TEXT DEFAULT NULL, `sync_status` TEXT DEFAULT NULL, PRIMARY KEY(`customer_order_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedDeliveryTrack` (`customer_order_id` TEXT NOT NULL, `status` TEXT NOT NULL, `eta_start_time` TEXT DEFAULT '', `eta_end_time` TEXT DEFAULT '', `driver_name` TEXT DEFAULT NULL, `running_late` INTEGER NOT NULL DEFAULT 0, `last_updated` TEXT DEFAULT NULL, `sync_status` TEXT DEFAULT NULL, PRIMARY KEY(`customer_order_id`))");
                }
                if (!z) {
                    // AUTOINCREMENT makes SQLite hand out rising shopping_list_id values without
                    // reusing one, even after the row with the highest id is deleted; it keeps
                    // that high-water mark in sqlite_sequence.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedShoppingList` (`shopping_list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `are_ticked_items_visible` INTEGER NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedShoppingList` (`shopping_list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `are_ticked_items_visible` INTEGER NOT NULL)");
                }
                if (!z) {
                    // No foreign key ties shopping_list_id to CachedShoppingList, so the database
                    // itself does not remove items when their list row is deleted.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedShoppingListItem` (`shopping_list_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shopping_list_id` INTEGER NOT NULL, `list_index` INTEGER NOT NULL, `text` TEXT NOT NULL, `is_ticked` INTEGER NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedShoppingListItem` (`shopping_list_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shopping_list_id` INTEGER NOT NULL, `list_index` INTEGER NOT NULL, `text` TEXT NOT NULL, `is_ticked` INTEGER NOT NULL)");
                }
                if (!z) {
                    // id is an AUTOINCREMENT key; expiration_date, channel and permissions are
                    // required TEXT columns.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedPushNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `image_uri` TEXT, `deep_link` TEXT, `expiration_date` TEXT NOT NULL, `priority` INTEGER NOT NULL, `auto_cancel` INTEGER NOT NULL, `channel` TEXT NOT NULL, `permissions` TEXT NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedPushNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `image_uri` TEXT, `deep_link` TEXT, `expiration_date` TEXT NOT NULL, `priority` INTEGER NOT NULL, `auto_cancel` INTEGER NOT NULL, `channel` TEXT NOT NULL, `permissions` TEXT NOT NULL)");
                }
                if (!z) {
                    // The four carousel columns are NOT NULL with empty-string defaults, while the
                    // christmas_advert columns are nullable with NULL defaults; onValidateSchema
                    // checks those defaults.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `categories_carousel_title` TEXT NOT NULL DEFAULT '', `categories_carousel_items` TEXT NOT NULL DEFAULT '', `content_cards_carousel_title` TEXT NOT NULL DEFAULT '', `content_cards_carousel_items` TEXT NOT NULL DEFAULT '', `christmas_advert_name` TEXT DEFAULT NULL, `christmas_advert_position` INTEGER DEFAULT NULL, `christmas_advert_header` TEXT DEFAULT NULL, `christmas_advert_cta_text` TEXT DEFAULT NULL, `christmas_advert_cta_link` TEXT DEFAULT NULL, `christmas_advert_thumbnail_url` TEXT DEFAULT NULL, `christmas_advert_video_url` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_id` INTEGER DEFAULT NULL, `christmas_advert_small_card_carousel_title` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_items` TEXT DEFAULT NULL, PRIMARY KEY(`home_content_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `categories_carousel_title` TEXT NOT NULL DEFAULT '', `categories_carousel_items` TEXT NOT NULL DEFAULT '', `content_cards_carousel_title` TEXT NOT NULL DEFAULT '', `content_cards_carousel_items` TEXT NOT NULL DEFAULT '', `christmas_advert_name` TEXT DEFAULT NULL, `christmas_advert_position` INTEGER DEFAULT NULL, `christmas_advert_header` TEXT DEFAULT NULL, `christmas_advert_cta_text` TEXT DEFAULT NULL, `christmas_advert_cta_link` TEXT DEFAULT NULL, `christmas_advert_thumbnail_url` TEXT DEFAULT NULL, `christmas_advert_video_url` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_id` INTEGER DEFAULT NULL, `christmas_advert_small_card_carousel_title` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_items` TEXT DEFAULT NULL, PRIMARY KEY(`home_content_id`))");
                }
                if (!z) {
                    // state defaults to 'DEFAULT' and original_category to an empty string; the
                    // product_info columns are all nullable, so a voucher row may carry no product
                    // details.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `fallbackImage` TEXT, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supported_category` TEXT NOT NULL, `original_category` TEXT NOT NULL DEFAULT '', `usage_channel` TEXT, `user_barcode` TEXT, `promo_code` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `is_sponsored` INTEGER NOT NULL DEFAULT 0, `choose_by_date` TEXT, `line_number` TEXT, `product_info_line_number` TEXT, `product_info_product_id` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_package_size` TEXT, `product_info_is_sponsored` INTEGER, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `fallbackImage` TEXT, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supported_category` TEXT NOT NULL, `original_category` TEXT NOT NULL DEFAULT '', `usage_channel` TEXT, `user_barcode` TEXT, `promo_code` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `is_sponsored` INTEGER NOT NULL DEFAULT 0, `choose_by_date` TEXT, `line_number` TEXT, `product_info_line_number` TEXT, `product_info_product_id` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_package_size` TEXT, `product_info_is_sponsored` INTEGER, PRIMARY KEY(`id`))");
                }
                if (!z) {
                    // created_at and the two end_of_transaction columns default to NULL; shop_id
                    // is the column the CachedCaldeTiaShopTrolley foreign key refers to.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `created_at` TEXT DEFAULT NULL, `end_of_transaction_code` TEXT DEFAULT NULL, `end_of_transaction_type` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `created_at` TEXT DEFAULT NULL, `end_of_transaction_code` TEXT DEFAULT NULL, `end_of_transaction_type` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))");
                }
                if (!z) {
                    // Both actions are CASCADE. Changing a CachedCaldeTiaShop.shop_id rewrites
                    // the matching shop_id here instead of being refused, and deleting the shop
                    // deletes its trolley.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                }
                if (!z) {
                    // Unique on shop_id, so a shop owns at most one CachedCaldeTiaShopTrolley row;
                    // inserting a second trolley for the same shop collides here.
                    databaseConnection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
                }
                if (!z) {
                    // The key is (internal_id, trolley_id), so the same internal_id may repeat
                    // across trolleys. Both actions cascade: if a trolley's trolley_id changes
                    // from 'T1' to 'T2', its item rows follow, and deleting the trolley deletes
                    // them. barcode_format defaults to 'EAN_13'.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `barcode_format` TEXT NOT NULL DEFAULT 'EAN_13', `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `barcode_format` TEXT NOT NULL DEFAULT 'EAN_13', `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                }
                if (!z) {
                    // The primary key starts with internal_id, so this separate index on
                    // trolley_id is what SQLite can use when the cascade or a query looks up items
                    // by trolley.
                    databaseConnection.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
                }
                if (!z) {
                    // child_categories is a required TEXT column; the table has no column or key
                    // pointing at other category rows.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedTaxonomyCategory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedTaxonomyCategory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
                }
                if (!z) {
                    // One required TEXT column beside an AUTOINCREMENT id.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS `CachedUnlockedRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unlocked_rewards_voucher_indices` TEXT NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS `CachedUnlockedRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unlocked_rewards_voucher_indices` TEXT NOT NULL)");
                }
                if (!z) {
                    // room_master_table stores the schema identity; it is created here but is not
                    // in the drop, clear or tracker lists.
                    databaseConnection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!z) {
                    // INSERT OR REPLACE keeps a single row under its fixed id, so re-running
                    // creation rewrites rather than duplicates it. On later opens RoomOpenHelper
                    // compares the stored hash with the one passed to its constructor and refuses
                    // a file where they differ.
                    databaseConnection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd17175fc67dc164ab83a73ba236a9de8')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd17175fc67dc164ab83a73ba236a9de8')");
                }
            }

            // Drops every table, then notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase databaseConnection) {
                // Used when Room rebuilds the file instead of migrating: the 21 user tables are
                // dropped, then RoomOpenHelper calls createAllTables. Indexes disappear with their
                // tables, and room_master_table is kept.
                boolean z = (Object) databaseConnection instanceof SQLiteDatabase;
                if (!z) {
                    // IF EXISTS lets the drop run on a file where a table was never created.
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedFavourite`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedFavourite`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedProductDetail`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedProductDetail`");
                }
                if (!z) {
                    // Dropping a parent before its children is accepted: with foreign keys on,
                    // SQLite first deletes the table's rows, which cascades to CachedTrolleyItem
                    // and CachedConflict, and then drops it.
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedTrolley`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedTrolley`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedTrolleyItem`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedTrolleyItem`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedConflict`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedConflict`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedCategory`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedCategory`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedSlotInfo`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedSlotInfo`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedAddress`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedAddress`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedOrder`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedOrder`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedDeliveryEvent`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedDeliveryEvent`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedDeliveryTrack`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedDeliveryTrack`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedShoppingList`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedShoppingList`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedShoppingListItem`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedShoppingListItem`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedPushNotification`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedPushNotification`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedHomeContent`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedHomeContent`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedVoucher`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedVoucher`");
                }
                if (!z) {
                    // Same for the CaldeTia chain: CachedCaldeTiaShop is dropped first, and its
                    // implicit delete cascades to the trolley and item tables dropped after it.
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedCaldeTiaShop`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedCaldeTiaShop`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolley`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolley`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolleyItem`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolleyItem`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedTaxonomyCategory`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedTaxonomyCategory`");
                }
                if (!z) {
                    databaseConnection.execSQL("DROP TABLE IF EXISTS `CachedUnlockedRewards`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "DROP TABLE IF EXISTS `CachedUnlockedRewards`");
                }
                // mCallbacks is the RoomDatabase field holding the callbacks added on the builder;
                // it is null when none were added, hence the check.
                List list = GroceriesDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        // Each callback is told the data was discarded, after the tables are gone
                        // and before createAllTables rebuilds them.
                        callback.onDestructiveMigration(databaseConnection);
                    }
                }
            }

            // Database created: notifies the registered callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase databaseConnection) {
                // Runs for a newly created file, after createAllTables; callbacks see the empty
                // schema and may write initial rows.
                List list = GroceriesDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onCreate(databaseConnection);
                    }
                }
            }

            // Database opened: enables foreign keys, starts invalidation tracking and notifies the callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase databaseConnection) {
                // Stores the connection in RoomDatabase.mDatabase first, so the database counts as
                // open for the tracker setup and callbacks that follow.
                GroceriesDatabase_Impl.this.mDatabase = databaseConnection;
                if (!((Object) databaseConnection instanceof SQLiteDatabase)) {
                    databaseConnection.execSQL("PRAGMA foreign_keys = ON");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) databaseConnection, "PRAGMA foreign_keys = ON");
                }
                // Prepares the invalidation tracker on this connection before callbacks run, so
                // writes made from onOpen callbacks can already be tracked.
                GroceriesDatabase_Impl.this.internalInitInvalidationTracker(databaseConnection);
                List list = GroceriesDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(databaseConnection);
                    }
                }
            }

            // No work is done before migrations start.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase databaseConnection) {
            }

            // Runs after migrations; DBUtil.dropFtsSyncTriggers removes FTS content-sync triggers
            // left in the file. No table created here is an FTS table.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase databaseConnection) {
                DBUtil.dropFtsSyncTriggers(databaseConnection);
            }

            // Compares every expected table definition with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase databaseConnection) {
                // Expected columns of CachedFavourite, keyed by name; each map's initial capacity
                // equals the number of columns put into it. TableInfo.Column takes name, SQL type,
                // NOT NULL flag, position in the primary key (0 when outside it), default text,
                // and a source flag; 1 marks the column as described from the entity rather than
                // read from the file.
                HashMap hashMap = new HashMap(2);
                // Key position 1: favourite_product_line_number is the whole primary key, as in
                // PRIMARY KEY(`favourite_product_line_number`).
                hashMap.put("favourite_product_line_number", new TableInfo.Column("favourite_product_line_number", "TEXT", true, 1, null, 1));
                hashMap.put("times_ordered", new TableInfo.Column("times_ordered", "INTEGER", true, 0, null, 1));
                // No foreign keys and no indexes are expected, hence the two empty sets; the live
                // table must also have none for equals to succeed.
                TableInfo tableInfo = new TableInfo("CachedFavourite", hashMap, new HashSet(0), new HashSet(0));
                // TableInfo.read asks SQLite for the live table's columns, foreign keys and
                // indexes, producing a description comparable with the expected one.
                TableInfo tableInfoRead = TableInfo.read(databaseConnection, "CachedFavourite");
                // On the first mismatch the method returns invalid and stops, so the tables after
                // this one are not checked; RoomOpenHelper then refuses to open the file.
                if (!tableInfo.equals(tableInfoRead)) {
                    // The message names the table and its entity class and prints the expected and
                    // found descriptions, which is where to look when an upgraded file fails to
                    // open.
                    return new RoomOpenHelper.ValidationResult(false, "CachedFavourite(com.alrato.database.feature.favourite.model.CachedFavourite).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // The capacity 87 matches the 87 columns put in below for CachedProductDetail.
                HashMap hashMap2 = new HashMap(87);
                // product_details_line_number is key position 1, the single-column primary key.
                hashMap2.put("product_details_line_number", new TableInfo.Column("product_details_line_number", "TEXT", true, 1, null, 1));
                hashMap2.put("product_details_id", new TableInfo.Column("product_details_id", "TEXT", true, 0, null, 1));
                hashMap2.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
                hashMap2.put("restriction_dates", new TableInfo.Column("restriction_dates", "TEXT", false, 0, null, 1));
                hashMap2.put("lead_time", new TableInfo.Column("lead_time", "INTEGER", false, 0, null, 1));
                hashMap2.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, null, 1));
                hashMap2.put("package_contents", new TableInfo.Column("package_contents", "TEXT", false, 0, null, 1));
                hashMap2.put("packaging", new TableInfo.Column("packaging", "TEXT", false, 0, null, 1));
                hashMap2.put("persist_default_flag", new TableInfo.Column("persist_default_flag", "INTEGER", true, 0, null, 1));
                hashMap2.put("product_type", new TableInfo.Column("product_type", "TEXT", false, 0, null, 1));
                hashMap2.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                hashMap2.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                hashMap2.put("closure_type", new TableInfo.Column("closure_type", "TEXT", false, 0, null, 1));
                hashMap2.put("promotions", new TableInfo.Column("promotions", "TEXT", false, 0, null, 1));
                hashMap2.put("display_price_estimated", new TableInfo.Column("display_price_estimated", "INTEGER", false, 0, null, 1));
                hashMap2.put("display_price_qualifier", new TableInfo.Column("display_price_qualifier", "TEXT", false, 0, null, 1));
                hashMap2.put("display_price", new TableInfo.Column("display_price", "TEXT", false, 0, null, 1));
                hashMap2.put("formatted_weight_range", new TableInfo.Column("formatted_weight_range", "TEXT", false, 0, null, 1));
                hashMap2.put("formatted_price_range", new TableInfo.Column("formatted_price_range", "TEXT", false, 0, null, 1));
                hashMap2.put("units_of_measure", new TableInfo.Column("units_of_measure", "TEXT", false, 0, null, 1));
                hashMap2.put("conflicts", new TableInfo.Column("conflicts", "TEXT", true, 0, null, 1));
                hashMap2.put("is_info_complete", new TableInfo.Column("is_info_complete", "INTEGER", true, 0, null, 1));
                hashMap2.put("is_personalised_cake", new TableInfo.Column("is_personalised_cake", "INTEGER", true, 0, null, 1));
                hashMap2.put("product_details_max_personalised_message_length", new TableInfo.Column("product_details_max_personalised_message_length", "INTEGER", true, 0, null, 1));
                // is_hfss expects the default "0", the text of DEFAULT 0; a null default, as on
                // most columns, means Room does not compare the column's default at all.
                hashMap2.put("is_hfss", new TableInfo.Column("is_hfss", "INTEGER", true, 0, "0", 1));
                hashMap2.put("marketing_badges", new TableInfo.Column("marketing_badges", "TEXT", true, 0, null, 1));
                hashMap2.put("product_tags", new TableInfo.Column("product_tags", "TEXT", false, 0, null, 1));
                hashMap2.put("cooking_status", new TableInfo.Column("cooking_status", "TEXT", false, 0, null, 1));
                hashMap2.put("age_restriction", new TableInfo.Column("age_restriction", "INTEGER", false, 0, null, 1));
                hashMap2.put("analgesic", new TableInfo.Column("analgesic", "INTEGER", false, 0, null, 1));
                hashMap2.put("colour_may_vary", new TableInfo.Column("colour_may_vary", "INTEGER", false, 0, null, 1));
                hashMap2.put("essential_range", new TableInfo.Column("essential_range", "INTEGER", false, 0, null, 1));
                hashMap2.put("fair_trade", new TableInfo.Column("fair_trade", "INTEGER", false, 0, null, 1));
                hashMap2.put("freezing", new TableInfo.Column("freezing", "INTEGER", false, 0, null, 1));
                hashMap2.put("frozen", new TableInfo.Column("frozen", "INTEGER", false, 0, null, 1));
                hashMap2.put("kosher", new TableInfo.Column("kosher", "INTEGER", false, 0, null, 1));
                hashMap2.put("microwaveable", new TableInfo.Column("microwaveable", "INTEGER", false, 0, null, 1));
                hashMap2.put("organic", new TableInfo.Column("organic", "INTEGER", false, 0, null, 1));
                hashMap2.put("previously_frozen", new TableInfo.Column("previously_frozen", "INTEGER", false, 0, null, 1));
                hashMap2.put("service_counter", new TableInfo.Column("service_counter", "INTEGER", false, 0, null, 1));
                hashMap2.put("variety_may_vary", new TableInfo.Column("variety_may_vary", "INTEGER", false, 0, null, 1));
                hashMap2.put("alrato_own_label", new TableInfo.Column("alrato_own_label", "INTEGER", false, 0, null, 1));
                hashMap2.put("cooking_instructions", new TableInfo.Column("cooking_instructions", "TEXT", false, 0, null, 1));
                hashMap2.put("ingredients", new TableInfo.Column("ingredients", "TEXT", false, 0, null, 1));
                hashMap2.put("ingredients_note", new TableInfo.Column("ingredients_note", "TEXT", false, 0, null, 1));
                hashMap2.put("contents_name", new TableInfo.Column("contents_name", "TEXT", false, 0, null, 1));
                hashMap2.put("marketing_desc_bop", new TableInfo.Column("marketing_desc_bop", "TEXT", false, 0, null, 1));
                hashMap2.put("branded_usage_instr", new TableInfo.Column("branded_usage_instr", "TEXT", false, 0, null, 1));
                hashMap2.put("origins", new TableInfo.Column("origins", "TEXT", false, 0, null, 1));
                hashMap2.put("statements", new TableInfo.Column("statements", "TEXT", false, 0, null, 1));
                hashMap2.put("nutrients_data", new TableInfo.Column("nutrients_data", "TEXT", false, 0, null, 1));
                hashMap2.put("per_100g_header", new TableInfo.Column("per_100g_header", "TEXT", false, 0, null, 1));
                hashMap2.put("per_serving_header", new TableInfo.Column("per_serving_header", "TEXT", false, 0, null, 1));
                hashMap2.put("rda_header", new TableInfo.Column("rda_header", "TEXT", false, 0, null, 1));
                hashMap2.put("ri_items", new TableInfo.Column("ri_items", "TEXT", false, 0, null, 1));
                hashMap2.put("ri_portion_header", new TableInfo.Column("ri_portion_header", "TEXT", false, 0, null, 1));
                hashMap2.put("ri_portion_size", new TableInfo.Column("ri_portion_size", "TEXT", false, 0, null, 1));
                hashMap2.put("image_small", new TableInfo.Column("image_small", "TEXT", false, 0, null, 1));
                hashMap2.put("image_medium", new TableInfo.Column("image_medium", "TEXT", false, 0, null, 1));
                hashMap2.put("image_large", new TableInfo.Column("image_large", "TEXT", false, 0, null, 1));
                hashMap2.put("image_extra_large", new TableInfo.Column("image_extra_large", "TEXT", false, 0, null, 1));
                hashMap2.put("serving_max", new TableInfo.Column("serving_max", "INTEGER", false, 0, null, 1));
                hashMap2.put("serving_min", new TableInfo.Column("serving_min", "INTEGER", false, 0, null, 1));
                hashMap2.put("typical_amount", new TableInfo.Column("typical_amount", "REAL", false, 0, null, 1));
                hashMap2.put("typical_uom", new TableInfo.Column("typical_uom", "TEXT", false, 0, null, 1));
                hashMap2.put("percent_by_volume", new TableInfo.Column("percent_by_volume", "REAL", false, 0, null, 1));
                hashMap2.put("units_in_bottle", new TableInfo.Column("units_in_bottle", "REAL", false, 0, null, 1));
                hashMap2.put("average_rating", new TableInfo.Column("average_rating", "REAL", false, 0, null, 1));
                hashMap2.put("review_count", new TableInfo.Column("review_count", "INTEGER", false, 0, null, 1));
                hashMap2.put("promotion_description", new TableInfo.Column("promotion_description", "TEXT", false, 0, null, 1));
                hashMap2.put("promotion_expiry_date", new TableInfo.Column("promotion_expiry_date", "TEXT", false, 0, null, 1));
                hashMap2.put("promotion_id", new TableInfo.Column("promotion_id", "TEXT", false, 0, null, 1));
                hashMap2.put("promotion_my_alrato_promotion", new TableInfo.Column("promotion_my_alrato_promotion", "INTEGER", false, 0, null, 1));
                hashMap2.put("promotion_price_per_unit", new TableInfo.Column("promotion_price_per_unit", "TEXT", false, 0, null, 1));
                // The default is the text "NULL" because the SQL says DEFAULT NULL; a column with
                // no DEFAULT clause is expected with a Java null instead.
                hashMap2.put("promotion_promotion_type", new TableInfo.Column("promotion_promotion_type", "TEXT", false, 0, "NULL", 1));
                hashMap2.put("promotion_hidden", new TableInfo.Column("promotion_hidden", "INTEGER", false, 0, "NULL", 1));
                hashMap2.put("promotion_amount", new TableInfo.Column("promotion_amount", "REAL", false, 0, null, 1));
                hashMap2.put("promotion_currency_code", new TableInfo.Column("promotion_currency_code", "TEXT", false, 0, null, 1));
                hashMap2.put("customer_favourite", new TableInfo.Column("customer_favourite", "INTEGER", false, 0, null, 1));
                hashMap2.put("default_quantity_amount", new TableInfo.Column("default_quantity_amount", "REAL", false, 0, null, 1));
                hashMap2.put("default_quantity_uom", new TableInfo.Column("default_quantity_uom", "TEXT", false, 0, null, 1));
                hashMap2.put("current_sale_unit_price_amount", new TableInfo.Column("current_sale_unit_price_amount", "REAL", false, 0, null, 1));
                hashMap2.put("current_sale_unit_price_currency_code", new TableInfo.Column("current_sale_unit_price_currency_code", "TEXT", false, 0, null, 1));
                hashMap2.put("current_sale_unit_quantity_amount", new TableInfo.Column("current_sale_unit_quantity_amount", "REAL", false, 0, null, 1));
                hashMap2.put("current_sale_unit_quantity_uom", new TableInfo.Column("current_sale_unit_quantity_uom", "TEXT", false, 0, null, 1));
                hashMap2.put("deposit_charge_amount", new TableInfo.Column("deposit_charge_amount", "REAL", false, 0, null, 1));
                hashMap2.put("deposit_charge_currency_code", new TableInfo.Column("deposit_charge_currency_code", "TEXT", false, 0, null, 1));
                // No foreign keys for this table; the empty set still has to match what SQLite
                // reports.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Index name, uniqueness (false), columns and sort orders must all match the
                // CREATE INDEX in createAllTables; "ASC" is the order SQLite reports when none is
                // written.
                hashSet2.add(new TableInfo.Index("index_CachedProductDetail_product_details_line_number", false, Arrays.asList("product_details_line_number"), Arrays.asList("ASC")));
                TableInfo tableInfo2 = new TableInfo("CachedProductDetail", hashMap2, hashSet, hashSet2);
                TableInfo tableInfoRead2 = TableInfo.read(databaseConnection, "CachedProductDetail");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedProductDetail(com.alrato.database.feature.product.model.CachedProductDetail).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // 27 expected columns for CachedTrolley, starting with its key internal_id.
                HashMap hashMap3 = new HashMap(27);
                hashMap3.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("trolley_order_id", new TableInfo.Column("trolley_order_id", "TEXT", false, 0, null, 1));
                hashMap3.put("is_amending_order", new TableInfo.Column("is_amending_order", "INTEGER", true, 0, null, 1));
                hashMap3.put("contents_type", new TableInfo.Column("contents_type", "TEXT", true, 0, null, 1));
                hashMap3.put("is_slot_changeable", new TableInfo.Column("is_slot_changeable", "INTEGER", true, 0, null, 1));
                hashMap3.put("is_slot_type_valid", new TableInfo.Column("is_slot_type_valid", "INTEGER", true, 0, null, 1));
                hashMap3.put("instant_checkout", new TableInfo.Column("instant_checkout", "TEXT", true, 0, null, 1));
                hashMap3.put("trolley_totals_minimum_spend_threshold_met", new TableInfo.Column("trolley_totals_minimum_spend_threshold_met", "INTEGER", false, 0, null, 1));
                hashMap3.put("trolley_totals_collection_minimum_order_value_amount", new TableInfo.Column("trolley_totals_collection_minimum_order_value_amount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_collection_minimum_order_value_currency_code", new TableInfo.Column("trolley_totals_collection_minimum_order_value_currency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_delivery_minimum_order_value_amount", new TableInfo.Column("trolley_totals_delivery_minimum_order_value_amount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_delivery_minimum_order_value_currency_code", new TableInfo.Column("trolley_totals_delivery_minimum_order_value_currency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_savings_from_my_alrato_amount", new TableInfo.Column("trolley_totals_savings_from_my_alrato_amount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_savings_from_my_alrato_currency_code", new TableInfo.Column("trolley_totals_savings_from_my_alrato_currency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_savings_from_offers_amount", new TableInfo.Column("trolley_totals_savings_from_offers_amount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_savings_from_offers_currency_code", new TableInfo.Column("trolley_totals_savings_from_offers_currency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_total_deposit_charge_amount", new TableInfo.Column("trolley_totals_total_deposit_charge_amount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_total_deposit_charge_currency_code", new TableInfo.Column("trolley_totals_total_deposit_charge_currency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_total_estimated_cost_amount", new TableInfo.Column("trolley_totals_total_estimated_cost_amount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_total_estimated_cost_currency_code", new TableInfo.Column("trolley_totals_total_estimated_cost_currency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_item_total_estimated_costamount", new TableInfo.Column("trolley_totals_item_total_estimated_costamount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_item_total_estimated_costcurrency_code", new TableInfo.Column("trolley_totals_item_total_estimated_costcurrency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_delivery_charge_amount", new TableInfo.Column("trolley_totals_delivery_charge_amount", "REAL", false, 0, null, 1));
                hashMap3.put("trolley_totals_delivery_charge_currency_code", new TableInfo.Column("trolley_totals_delivery_charge_currency_code", "TEXT", false, 0, null, 1));
                hashMap3.put("trolley_totals_trolley_item_counts_hardConflicts", new TableInfo.Column("trolley_totals_trolley_item_counts_hardConflicts", "INTEGER", false, 0, null, 1));
                hashMap3.put("trolley_totals_trolley_item_counts_noConflicts", new TableInfo.Column("trolley_totals_trolley_item_counts_noConflicts", "INTEGER", false, 0, null, 1));
                hashMap3.put("trolley_totals_trolley_item_counts_softConflicts", new TableInfo.Column("trolley_totals_trolley_item_counts_softConflicts", "INTEGER", false, 0, null, 1));
                // CachedTrolley has no foreign keys or indexes of its own; its children hold the
                // foreign keys.
                TableInfo tableInfo3 = new TableInfo("CachedTrolley", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead3 = TableInfo.read(databaseConnection, "CachedTrolley");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedTrolley(com.alrato.database.feature.trolley.model.CachedTrolley).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                HashMap hashMap4 = new HashMap(18);
                // internal_item_id is key position 1 even though the SQL declares it inline as
                // INTEGER PRIMARY KEY AUTOINCREMENT rather than in a PRIMARY KEY clause; TableInfo
                // does not record AUTOINCREMENT.
                hashMap4.put("internal_item_id", new TableInfo.Column("internal_item_id", "INTEGER", true, 1, null, 1));
                hashMap4.put("trolley_id", new TableInfo.Column("trolley_id", "INTEGER", true, 0, null, 1));
                hashMap4.put("trolley_item_line_number", new TableInfo.Column("trolley_item_line_number", "TEXT", true, 0, null, 1));
                hashMap4.put("trolley_item_product_id", new TableInfo.Column("trolley_item_product_id", "TEXT", false, 0, null, 1));
                hashMap4.put("can_substitute", new TableInfo.Column("can_substitute", "INTEGER", true, 0, null, 1));
                // Default "0" mirrors DEFAULT 0 on substitutions_prohibited, the only column here
                // with a default.
                hashMap4.put("substitutions_prohibited", new TableInfo.Column("substitutions_prohibited", "INTEGER", true, 0, "0", 1));
                hashMap4.put("note_to_shopper", new TableInfo.Column("note_to_shopper", "TEXT", false, 0, null, 1));
                hashMap4.put("personalised_message", new TableInfo.Column("personalised_message", "TEXT", false, 0, null, 1));
                hashMap4.put("max_personalised_message_length", new TableInfo.Column("max_personalised_message_length", "INTEGER", true, 0, null, 1));
                hashMap4.put("triggered_promotions", new TableInfo.Column("triggered_promotions", "TEXT", false, 0, null, 1));
                hashMap4.put("trolley_item_id", new TableInfo.Column("trolley_item_id", "INTEGER", true, 0, null, 1));
                hashMap4.put("untriggered_promotions", new TableInfo.Column("untriggered_promotions", "TEXT", false, 0, null, 1));
                hashMap4.put("has_local_changes", new TableInfo.Column("has_local_changes", "INTEGER", true, 0, null, 1));
                hashMap4.put("is_dirty", new TableInfo.Column("is_dirty", "INTEGER", true, 0, null, 1));
                hashMap4.put("trolley_item_quantity_amount", new TableInfo.Column("trolley_item_quantity_amount", "REAL", true, 0, null, 1));
                hashMap4.put("trolley_item_quantity_uom", new TableInfo.Column("trolley_item_quantity_uom", "TEXT", false, 0, null, 1));
                hashMap4.put("trolley_item_total_price_amount", new TableInfo.Column("trolley_item_total_price_amount", "REAL", false, 0, null, 1));
                hashMap4.put("trolley_item_total_price_currency_code", new TableInfo.Column("trolley_item_total_price_currency_code", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // ForeignKey takes the parent table, the ON DELETE action, then the ON UPDATE
                // action, then child and parent columns. The SQL writes ON UPDATE first, so the
                // order flips: "CASCADE", "NO ACTION" means deletes cascade and updates do
                // nothing.
                hashSet3.add(new TableInfo.ForeignKey("CachedTrolley", "CASCADE", "NO ACTION", Arrays.asList("trolley_id"), Arrays.asList("internal_id")));
                HashSet hashSet4 = new HashSet(1);
                // true marks the index unique, as CREATE UNIQUE INDEX does; two columns need two
                // sort orders.
                hashSet4.add(new TableInfo.Index("index_CachedTrolleyItem_trolley_id_internal_item_id", true, Arrays.asList("trolley_id", "internal_item_id"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo4 = new TableInfo("CachedTrolleyItem", hashMap4, hashSet3, hashSet4);
                TableInfo tableInfoRead4 = TableInfo.read(databaseConnection, "CachedTrolleyItem");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedTrolleyItem(com.alrato.database.feature.trolley.model.CachedTrolleyItem).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                }
                // 25 expected columns for CachedConflict.
                HashMap hashMap5 = new HashMap(25);
                hashMap5.put("item_id", new TableInfo.Column("item_id", "INTEGER", false, 0, null, 1));
                hashMap5.put("trolley_id", new TableInfo.Column("trolley_id", "INTEGER", true, 0, null, 1));
                // line_number carries key position 1; item_id above is nullable and outside the
                // key.
                hashMap5.put("line_number", new TableInfo.Column("line_number", "TEXT", true, 1, null, 1));
                hashMap5.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
                hashMap5.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
                hashMap5.put("conflict_type", new TableInfo.Column("conflict_type", "TEXT", false, 0, null, 1));
                hashMap5.put("prohibited_actions", new TableInfo.Column("prohibited_actions", "TEXT", false, 0, null, 1));
                hashMap5.put("resolution_actions", new TableInfo.Column("resolution_actions", "TEXT", false, 0, null, 1));
                hashMap5.put("out_of_stock", new TableInfo.Column("out_of_stock", "INTEGER", true, 0, null, 1));
                hashMap5.put("is_dirty", new TableInfo.Column("is_dirty", "INTEGER", true, 0, null, 1));
                hashMap5.put("enforced_earliest_slot_date", new TableInfo.Column("enforced_earliest_slot_date", "TEXT", false, 0, null, 1));
                hashMap5.put("suggested_earliest_slot_date", new TableInfo.Column("suggested_earliest_slot_date", "TEXT", false, 0, null, 1));
                // The expected default is "''", the SQL text of DEFAULT ''; an empty Java string
                // would not match it.
                hashMap5.put("next_slot_date", new TableInfo.Column("next_slot_date", "TEXT", false, 0, "''", 1));
                hashMap5.put("conflict_message_title", new TableInfo.Column("conflict_message_title", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_long_group", new TableInfo.Column("conflict_message_long_group", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_trigger", new TableInfo.Column("conflict_message_trigger", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_long_item", new TableInfo.Column("conflict_message_long_item", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_short_item", new TableInfo.Column("conflict_message_short_item", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_dismissal", new TableInfo.Column("conflict_message_dismissal", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_reason", new TableInfo.Column("conflict_message_reason", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_change_slot_date", new TableInfo.Column("conflict_message_change_slot_date", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_change_slot_type", new TableInfo.Column("conflict_message_change_slot_type", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_remove_item", new TableInfo.Column("conflict_message_remove_item", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_change_quantity", new TableInfo.Column("conflict_message_change_quantity", "TEXT", false, 0, null, 1));
                hashMap5.put("conflict_message_book_slot", new TableInfo.Column("conflict_message_book_slot", "TEXT", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(1);
                // Same cascade-on-delete link to CachedTrolley as CachedTrolleyItem, through
                // trolley_id.
                hashSet5.add(new TableInfo.ForeignKey("CachedTrolley", "CASCADE", "NO ACTION", Arrays.asList("trolley_id"), Arrays.asList("internal_id")));
                HashSet hashSet6 = new HashSet(1);
                // Unique two-column index, matching the CREATE UNIQUE INDEX on (trolley_id,
                // line_number).
                hashSet6.add(new TableInfo.Index("index_CachedConflict_trolley_id_line_number", true, Arrays.asList("trolley_id", "line_number"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo5 = new TableInfo("CachedConflict", hashMap5, hashSet5, hashSet6);
                TableInfo tableInfoRead5 = TableInfo.read(databaseConnection, "CachedConflict");
                if (!tableInfo5.equals(tableInfoRead5)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedConflict(com.alrato.database.feature.conflict.CachedConflict).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
                }
                HashMap hashMap6 = new HashMap(4);
                // category_id is outside the key (position 0), required, with default "''".
                hashMap6.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, "''", 1));
                // product_line_number is key column 1 and category_name below is key column 2, in
                // the order of PRIMARY KEY(`product_line_number`, `category_name`); swapping the
                // positions fails validation even though the columns are the same.
                hashMap6.put("product_line_number", new TableInfo.Column("product_line_number", "TEXT", true, 1, null, 1));
                hashMap6.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 2, null, 1));
                hashMap6.put("category_taxonomy_level", new TableInfo.Column("category_taxonomy_level", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(1);
                // Expects the cascade-on-delete link from product_line_number to
                // CachedProductDetail.product_details_line_number.
                hashSet7.add(new TableInfo.ForeignKey("CachedProductDetail", "CASCADE", "NO ACTION", Arrays.asList("product_line_number"), Arrays.asList("product_details_line_number")));
                HashSet hashSet8 = new HashSet(2);
                hashSet8.add(new TableInfo.Index("index_CachedCategory_product_line_number", false, Arrays.asList("product_line_number"), Arrays.asList("ASC")));
                // Two non-unique single-column indexes, matching the two CREATE INDEX statements
                // for CachedCategory.
                hashSet8.add(new TableInfo.Index("index_CachedCategory_category_name", false, Arrays.asList("category_name"), Arrays.asList("ASC")));
                TableInfo tableInfo6 = new TableInfo("CachedCategory", hashMap6, hashSet7, hashSet8);
                TableInfo tableInfoRead6 = TableInfo.read(databaseConnection, "CachedCategory");
                if (!tableInfo6.equals(tableInfoRead6)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCategory(com.alrato.database.feature.product.model.CachedCategory).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
                }
                // 15 expected columns for CachedSlotInfo, keyed by customer_id.
                HashMap hashMap7 = new HashMap(15);
                hashMap7.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 1, null, 1));
                hashMap7.put("slot_type", new TableInfo.Column("slot_type", "TEXT", true, 0, null, 1));
                hashMap7.put("branch_id", new TableInfo.Column("branch_id", "TEXT", true, 0, null, 1));
                hashMap7.put("slot_date", new TableInfo.Column("slot_date", "TEXT", true, 0, null, 1));
                hashMap7.put("slot_start_time", new TableInfo.Column("slot_start_time", "TEXT", false, 0, null, 1));
                hashMap7.put("slot_end_time", new TableInfo.Column("slot_end_time", "TEXT", false, 0, null, 1));
                hashMap7.put("slot_expiry_time", new TableInfo.Column("slot_expiry_time", "TEXT", false, 0, null, 1));
                hashMap7.put("address_name", new TableInfo.Column("address_name", "TEXT", false, 0, null, 1));
                hashMap7.put("address_postcode", new TableInfo.Column("address_postcode", "TEXT", false, 0, null, 1));
                hashMap7.put("address_id", new TableInfo.Column("address_id", "TEXT", false, 0, null, 1));
                hashMap7.put("substitution_pref", new TableInfo.Column("substitution_pref", "INTEGER", true, 0, null, 1));
                hashMap7.put("amend_order_cut_off", new TableInfo.Column("amend_order_cut_off", "TEXT", false, 0, null, 1));
                // The expected default keeps its single quotes, 'DEFAULT_GRID', as SQLite reports
                // the DEFAULT clause.
                hashMap7.put("slot_grid_type", new TableInfo.Column("slot_grid_type", "TEXT", true, 0, "'DEFAULT_GRID'", 1));
                hashMap7.put("delivery_charge_amount", new TableInfo.Column("delivery_charge_amount", "REAL", false, 0, null, 1));
                hashMap7.put("delivery_charge_currency_code", new TableInfo.Column("delivery_charge_currency_code", "TEXT", false, 0, null, 1));
                TableInfo tableInfo7 = new TableInfo("CachedSlotInfo", hashMap7, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead7 = TableInfo.read(databaseConnection, "CachedSlotInfo");
                if (!tableInfo7.equals(tableInfoRead7)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedSlotInfo(com.alrato.database.feature.slot.CachedSlotInfo).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
                }
                HashMap hashMap8 = new HashMap(12);
                // address_id is the sole key column; post_code is the other NOT NULL column.
                hashMap8.put("address_id", new TableInfo.Column("address_id", "TEXT", true, 1, null, 1));
                hashMap8.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap8.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                hashMap8.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                hashMap8.put("telephone", new TableInfo.Column("telephone", "TEXT", false, 0, null, 1));
                hashMap8.put("address_first_line", new TableInfo.Column("address_first_line", "TEXT", false, 0, null, 1));
                hashMap8.put("address_second_line", new TableInfo.Column("address_second_line", "TEXT", false, 0, null, 1));
                hashMap8.put("address_third_line", new TableInfo.Column("address_third_line", "TEXT", false, 0, null, 1));
                hashMap8.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                hashMap8.put("county", new TableInfo.Column("county", "TEXT", false, 0, null, 1));
                hashMap8.put("post_code", new TableInfo.Column("post_code", "TEXT", true, 0, null, 1));
                hashMap8.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
                TableInfo tableInfo8 = new TableInfo("CachedAddress", hashMap8, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead8 = TableInfo.read(databaseConnection, "CachedAddress");
                if (!tableInfo8.equals(tableInfoRead8)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedAddress(com.alrato.database.feature.customer.model.CachedAddress).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
                }
                // 31 expected columns for CachedOrder.
                HashMap hashMap9 = new HashMap(31);
                hashMap9.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, 1));
                hashMap9.put("order_type", new TableInfo.Column("order_type", "TEXT", true, 0, null, 1));
                hashMap9.put("slot_type", new TableInfo.Column("slot_type", "TEXT", false, 0, null, 1));
                hashMap9.put("slot_branch", new TableInfo.Column("slot_branch", "INTEGER", true, 0, null, 1));
                hashMap9.put("slot_date", new TableInfo.Column("slot_date", "TEXT", true, 0, null, 1));
                hashMap9.put("slot_start_time", new TableInfo.Column("slot_start_time", "TEXT", true, 0, null, 1));
                hashMap9.put("slot_end_time", new TableInfo.Column("slot_end_time", "TEXT", true, 0, null, 1));
                hashMap9.put("order_amendable", new TableInfo.Column("order_amendable", "INTEGER", true, 0, null, 1));
                hashMap9.put("order_estimated_total_price", new TableInfo.Column("order_estimated_total_price", "TEXT", false, 0, null, 1));
                hashMap9.put("order_actual_total_price", new TableInfo.Column("order_actual_total_price", "TEXT", false, 0, null, 1));
                hashMap9.put("order_estimated_price_to_pay", new TableInfo.Column("order_estimated_price_to_pay", "TEXT", false, 0, null, 1));
                hashMap9.put("number_of_items", new TableInfo.Column("number_of_items", "INTEGER", true, 0, null, 1));
                hashMap9.put("order_creation_timestamp", new TableInfo.Column("order_creation_timestamp", "TEXT", true, 0, null, 1));
                hashMap9.put("order_last_updated_timestamp", new TableInfo.Column("order_last_updated_timestamp", "TEXT", true, 0, null, 1));
                hashMap9.put("order_cut_off_timestamp", new TableInfo.Column("order_cut_off_timestamp", "TEXT", false, 0, null, 1));
                hashMap9.put("order_status", new TableInfo.Column("order_status", "TEXT", true, 0, null, 1));
                hashMap9.put("order_is_cancellable", new TableInfo.Column("order_is_cancellable", "INTEGER", false, 0, null, 1));
                hashMap9.put("branch_name", new TableInfo.Column("branch_name", "TEXT", true, 0, null, 1));
                hashMap9.put("has_turkey", new TableInfo.Column("has_turkey", "INTEGER", true, 0, "0", 1));
                hashMap9.put("has_entertaining_items", new TableInfo.Column("has_entertaining_items", "INTEGER", true, 0, "0", 1));
                // order_lines expects the quoted default '[]', NOT NULL.
                hashMap9.put("order_lines", new TableInfo.Column("order_lines", "TEXT", true, 0, "'[]'", 1));
                hashMap9.put("order_address_id", new TableInfo.Column("order_address_id", "TEXT", false, 0, null, 1));
                hashMap9.put("order_line1", new TableInfo.Column("order_line1", "TEXT", true, 0, null, 1));
                hashMap9.put("order_line2", new TableInfo.Column("order_line2", "TEXT", false, 0, null, 1));
                hashMap9.put("order_line3", new TableInfo.Column("order_line3", "TEXT", false, 0, null, 1));
                hashMap9.put("order_postal_code", new TableInfo.Column("order_postal_code", "TEXT", true, 0, null, 1));
                hashMap9.put("order_town", new TableInfo.Column("order_town", "TEXT", false, 0, null, 1));
                hashMap9.put("order_region", new TableInfo.Column("order_region", "TEXT", false, 0, null, 1));
                hashMap9.put("order_country", new TableInfo.Column("order_country", "TEXT", false, 0, null, 1));
                // The two order_warning columns are nullable with the default text "NULL".
                hashMap9.put("order_warning_type", new TableInfo.Column("order_warning_type", "TEXT", false, 0, "NULL", 1));
                hashMap9.put("order_warning_resolution_action", new TableInfo.Column("order_warning_resolution_action", "TEXT", false, 0, "NULL", 1));
                TableInfo tableInfo9 = new TableInfo("CachedOrder", hashMap9, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead9 = TableInfo.read(databaseConnection, "CachedOrder");
                if (!tableInfo9.equals(tableInfoRead9)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedOrder(com.alrato.database.feature.order.model.CachedOrder).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
                }
                HashMap hashMap10 = new HashMap(2);
                // Key positions 1 and 2 reflect PRIMARY KEY(`calendar_event_id`, `order_id`).
                hashMap10.put("calendar_event_id", new TableInfo.Column("calendar_event_id", "INTEGER", true, 1, null, 1));
                hashMap10.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 2, null, 1));
                TableInfo tableInfo10 = new TableInfo("CachedDeliveryEvent", hashMap10, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead10 = TableInfo.read(databaseConnection, "CachedDeliveryEvent");
                if (!tableInfo10.equals(tableInfoRead10)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedDeliveryEvent(com.alrato.database.feature.order.model.CachedDeliveryEvent).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
                }
                HashMap hashMap11 = new HashMap(8);
                hashMap11.put("customer_order_id", new TableInfo.Column("customer_order_id", "TEXT", true, 1, null, 1));
                hashMap11.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                // Both ETA columns are nullable with the default "''".
                hashMap11.put("eta_start_time", new TableInfo.Column("eta_start_time", "TEXT", false, 0, "''", 1));
                hashMap11.put("eta_end_time", new TableInfo.Column("eta_end_time", "TEXT", false, 0, "''", 1));
                hashMap11.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0, "NULL", 1));
                // running_late is NOT NULL with default "0"; last_updated and sync_status below
                // are nullable with "NULL".
                hashMap11.put("running_late", new TableInfo.Column("running_late", "INTEGER", true, 0, "0", 1));
                hashMap11.put("last_updated", new TableInfo.Column("last_updated", "TEXT", false, 0, "NULL", 1));
                hashMap11.put("sync_status", new TableInfo.Column("sync_status", "TEXT", false, 0, "NULL", 1));
                TableInfo tableInfo11 = new TableInfo("CachedDeliveryTrack", hashMap11, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead11 = TableInfo.read(databaseConnection, "CachedDeliveryTrack");
                if (!tableInfo11.equals(tableInfoRead11)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedDeliveryTrack(com.alrato.database.feature.order.model.CachedDeliveryTrack).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
                }
                HashMap hashMap12 = new HashMap(3);
                // The SQL column is INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL; the description
                // keeps only type, NOT NULL and key position 1.
                hashMap12.put("shopping_list_id", new TableInfo.Column("shopping_list_id", "INTEGER", true, 1, null, 1));
                hashMap12.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
                hashMap12.put("are_ticked_items_visible", new TableInfo.Column("are_ticked_items_visible", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo12 = new TableInfo("CachedShoppingList", hashMap12, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead12 = TableInfo.read(databaseConnection, "CachedShoppingList");
                if (!tableInfo12.equals(tableInfoRead12)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedShoppingList(com.alrato.database.feature.shoppinglist.model.CachedShoppingList).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
                }
                HashMap hashMap13 = new HashMap(5);
                hashMap13.put("shopping_list_item_id", new TableInfo.Column("shopping_list_item_id", "INTEGER", true, 1, null, 1));
                hashMap13.put("shopping_list_id", new TableInfo.Column("shopping_list_id", "INTEGER", true, 0, null, 1));
                hashMap13.put("list_index", new TableInfo.Column("list_index", "INTEGER", true, 0, null, 1));
                hashMap13.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap13.put("is_ticked", new TableInfo.Column("is_ticked", "INTEGER", true, 0, null, 1));
                // No foreign key is expected for CachedShoppingListItem, matching its CREATE
                // TABLE.
                TableInfo tableInfo13 = new TableInfo("CachedShoppingListItem", hashMap13, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead13 = TableInfo.read(databaseConnection, "CachedShoppingListItem");
                if (!tableInfo13.equals(tableInfoRead13)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedShoppingListItem(com.alrato.database.feature.shoppinglist.model.CachedShoppingListItem).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
                }
                HashMap hashMap14 = new HashMap(11);
                // Same AUTOINCREMENT key shape as the shopping-list tables.
                hashMap14.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap14.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
                hashMap14.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap14.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                hashMap14.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, 1));
                hashMap14.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, 1));
                hashMap14.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, 1));
                hashMap14.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                hashMap14.put("auto_cancel", new TableInfo.Column("auto_cancel", "INTEGER", true, 0, null, 1));
                hashMap14.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, 1));
                hashMap14.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, 1));
                TableInfo tableInfo14 = new TableInfo("CachedPushNotification", hashMap14, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead14 = TableInfo.read(databaseConnection, "CachedPushNotification");
                if (!tableInfo14.equals(tableInfoRead14)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedPushNotification(com.alrato.database.feature.notification.CachedPushNotification).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
                }
                HashMap hashMap15 = new HashMap(16);
                hashMap15.put("home_content_id", new TableInfo.Column("home_content_id", "INTEGER", true, 1, null, 1));
                hashMap15.put("dynamic_image_url", new TableInfo.Column("dynamic_image_url", "TEXT", true, 0, null, 1));
                // The carousel title and item columns expect NOT NULL with default "''".
                hashMap15.put("categories_carousel_title", new TableInfo.Column("categories_carousel_title", "TEXT", true, 0, "''", 1));
                hashMap15.put("categories_carousel_items", new TableInfo.Column("categories_carousel_items", "TEXT", true, 0, "''", 1));
                hashMap15.put("content_cards_carousel_title", new TableInfo.Column("content_cards_carousel_title", "TEXT", true, 0, "''", 1));
                hashMap15.put("content_cards_carousel_items", new TableInfo.Column("content_cards_carousel_items", "TEXT", true, 0, "''", 1));
                // The christmas_advert columns, from here down, expect nullable columns with
                // default "NULL".
                hashMap15.put("christmas_advert_name", new TableInfo.Column("christmas_advert_name", "TEXT", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_position", new TableInfo.Column("christmas_advert_position", "INTEGER", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_header", new TableInfo.Column("christmas_advert_header", "TEXT", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_cta_text", new TableInfo.Column("christmas_advert_cta_text", "TEXT", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_cta_link", new TableInfo.Column("christmas_advert_cta_link", "TEXT", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_thumbnail_url", new TableInfo.Column("christmas_advert_thumbnail_url", "TEXT", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_video_url", new TableInfo.Column("christmas_advert_video_url", "TEXT", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_small_card_carousel_id", new TableInfo.Column("christmas_advert_small_card_carousel_id", "INTEGER", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_small_card_carousel_title", new TableInfo.Column("christmas_advert_small_card_carousel_title", "TEXT", false, 0, "NULL", 1));
                hashMap15.put("christmas_advert_small_card_carousel_items", new TableInfo.Column("christmas_advert_small_card_carousel_items", "TEXT", false, 0, "NULL", 1));
                TableInfo tableInfo15 = new TableInfo("CachedHomeContent", hashMap15, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead15 = TableInfo.read(databaseConnection, "CachedHomeContent");
                if (!tableInfo15.equals(tableInfoRead15)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedHomeContent(com.alrato.database.feature.homecontent.CachedHomeContent).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15);
                }
                HashMap hashMap16 = new HashMap(22);
                // id is TEXT here, unlike the INTEGER ids of CachedPushNotification and
                // CachedUnlockedRewards.
                hashMap16.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap16.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap16.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap16.put("fallbackImage", new TableInfo.Column("fallbackImage", "TEXT", false, 0, null, 1));
                // state expects the quoted default 'DEFAULT'.
                hashMap16.put("state", new TableInfo.Column("state", "TEXT", true, 0, "'DEFAULT'", 1));
                hashMap16.put("supported_category", new TableInfo.Column("supported_category", "TEXT", true, 0, null, 1));
                hashMap16.put("original_category", new TableInfo.Column("original_category", "TEXT", true, 0, "''", 1));
                hashMap16.put("usage_channel", new TableInfo.Column("usage_channel", "TEXT", false, 0, null, 1));
                hashMap16.put("user_barcode", new TableInfo.Column("user_barcode", "TEXT", false, 0, null, 1));
                hashMap16.put("promo_code", new TableInfo.Column("promo_code", "TEXT", true, 0, null, 1));
                hashMap16.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
                hashMap16.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
                hashMap16.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0, null, 1));
                hashMap16.put("is_sponsored", new TableInfo.Column("is_sponsored", "INTEGER", true, 0, "0", 1));
                hashMap16.put("choose_by_date", new TableInfo.Column("choose_by_date", "TEXT", false, 0, null, 1));
                hashMap16.put("line_number", new TableInfo.Column("line_number", "TEXT", false, 0, null, 1));
                hashMap16.put("product_info_line_number", new TableInfo.Column("product_info_line_number", "TEXT", false, 0, null, 1));
                hashMap16.put("product_info_product_id", new TableInfo.Column("product_info_product_id", "TEXT", false, 0, null, 1));
                hashMap16.put("product_info_name", new TableInfo.Column("product_info_name", "TEXT", false, 0, null, 1));
                hashMap16.put("product_info_image", new TableInfo.Column("product_info_image", "TEXT", false, 0, null, 1));
                hashMap16.put("product_info_package_size", new TableInfo.Column("product_info_package_size", "TEXT", false, 0, null, 1));
                hashMap16.put("product_info_is_sponsored", new TableInfo.Column("product_info_is_sponsored", "INTEGER", false, 0, null, 1));
                TableInfo tableInfo16 = new TableInfo("CachedVoucher", hashMap16, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead16 = TableInfo.read(databaseConnection, "CachedVoucher");
                if (!tableInfo16.equals(tableInfoRead16)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedVoucher(com.alrato.database.feature.loyalty.model.CachedVoucher).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16);
                }
                // 9 expected columns for CachedCaldeTiaShop, keyed by shop_id.
                HashMap hashMap17 = new HashMap(9);
                hashMap17.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 1, null, 1));
                hashMap17.put("branch_id", new TableInfo.Column("branch_id", "TEXT", true, 0, null, 1));
                hashMap17.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
                hashMap17.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0, null, 1));
                hashMap17.put("rescan_id", new TableInfo.Column("rescan_id", "TEXT", false, 0, null, 1));
                hashMap17.put("shop_status", new TableInfo.Column("shop_status", "TEXT", true, 0, null, 1));
                // created_at and the two end_of_transaction columns expect default "NULL".
                hashMap17.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, "NULL", 1));
                hashMap17.put("end_of_transaction_code", new TableInfo.Column("end_of_transaction_code", "TEXT", false, 0, "NULL", 1));
                hashMap17.put("end_of_transaction_type", new TableInfo.Column("end_of_transaction_type", "TEXT", false, 0, "NULL", 1));
                TableInfo tableInfo17 = new TableInfo("CachedCaldeTiaShop", hashMap17, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead17 = TableInfo.read(databaseConnection, "CachedCaldeTiaShop");
                if (!tableInfo17.equals(tableInfoRead17)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCaldeTiaShop(com.alrato.database.feature.caldetia.model.CachedCaldeTiaShop).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17);
                }
                HashMap hashMap18 = new HashMap(6);
                // trolley_id is the sole key column of CachedCaldeTiaShopTrolley.
                hashMap18.put("trolley_id", new TableInfo.Column("trolley_id", "TEXT", true, 1, null, 1));
                hashMap18.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 0, null, 1));
                hashMap18.put("trolley_totals_savings_amount", new TableInfo.Column("trolley_totals_savings_amount", "REAL", true, 0, null, 1));
                hashMap18.put("trolley_totals_savings_currency_code", new TableInfo.Column("trolley_totals_savings_currency_code", "TEXT", true, 0, null, 1));
                hashMap18.put("trolley_totals_total_estimated_cost_amount", new TableInfo.Column("trolley_totals_total_estimated_cost_amount", "REAL", true, 0, null, 1));
                hashMap18.put("trolley_totals_total_estimated_cost_currency_code", new TableInfo.Column("trolley_totals_total_estimated_cost_currency_code", "TEXT", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(1);
                // Both actions are "CASCADE", given in delete-then-update order, matching ON
                // UPDATE CASCADE ON DELETE CASCADE in the SQL.
                hashSet9.add(new TableInfo.ForeignKey("CachedCaldeTiaShop", "CASCADE", "CASCADE", Arrays.asList("shop_id"), Arrays.asList("shop_id")));
                HashSet hashSet10 = new HashSet(1);
                // Expected as unique (true), matching CREATE UNIQUE INDEX on shop_id.
                hashSet10.add(new TableInfo.Index("index_CachedCaldeTiaShopTrolley_shop_id", true, Arrays.asList("shop_id"), Arrays.asList("ASC")));
                TableInfo tableInfo18 = new TableInfo("CachedCaldeTiaShopTrolley", hashMap18, hashSet9, hashSet10);
                TableInfo tableInfoRead18 = TableInfo.read(databaseConnection, "CachedCaldeTiaShopTrolley");
                if (!tableInfo18.equals(tableInfoRead18)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCaldeTiaShopTrolley(com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfoRead18);
                }
                HashMap hashMap19 = new HashMap(16);
                // internal_id is key column 1 and trolley_id further down is key column 2, as in
                // PRIMARY KEY(`internal_id`, `trolley_id`).
                hashMap19.put("internal_id", new TableInfo.Column("internal_id", "TEXT", true, 1, null, 1));
                hashMap19.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
                hashMap19.put("ean", new TableInfo.Column("ean", "TEXT", true, 0, null, 1));
                hashMap19.put("trolley_id", new TableInfo.Column("trolley_id", "TEXT", true, 2, null, 1));
                hashMap19.put("line_number", new TableInfo.Column("line_number", "TEXT", true, 0, null, 1));
                hashMap19.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap19.put("small_image_url", new TableInfo.Column("small_image_url", "TEXT", true, 0, null, 1));
                hashMap19.put("product_type", new TableInfo.Column("product_type", "TEXT", true, 0, null, 1));
                // barcode_format expects the quoted default 'EAN_13' and NOT NULL.
                hashMap19.put("barcode_format", new TableInfo.Column("barcode_format", "TEXT", true, 0, "'EAN_13'", 1));
                hashMap19.put("price_amount", new TableInfo.Column("price_amount", "REAL", false, 0, null, 1));
                hashMap19.put("price_currency_code", new TableInfo.Column("price_currency_code", "TEXT", false, 0, null, 1));
                hashMap19.put("quantity_amount", new TableInfo.Column("quantity_amount", "REAL", true, 0, null, 1));
                hashMap19.put("quantity_uom", new TableInfo.Column("quantity_uom", "TEXT", true, 0, null, 1));
                hashMap19.put("promotion_id", new TableInfo.Column("promotion_id", "TEXT", false, 0, null, 1));
                hashMap19.put("promotion_description", new TableInfo.Column("promotion_description", "TEXT", false, 0, null, 1));
                hashMap19.put("promotion_status", new TableInfo.Column("promotion_status", "TEXT", false, 0, null, 1));
                HashSet hashSet11 = new HashSet(1);
                // Cascades both ways from CachedCaldeTiaShopTrolley.trolley_id, in
                // delete-then-update order.
                hashSet11.add(new TableInfo.ForeignKey("CachedCaldeTiaShopTrolley", "CASCADE", "CASCADE", Arrays.asList("trolley_id"), Arrays.asList("trolley_id")));
                HashSet hashSet12 = new HashSet(1);
                // Non-unique (false) index on trolley_id, matching CREATE INDEX without UNIQUE.
                hashSet12.add(new TableInfo.Index("index_CachedCaldeTiaShopTrolleyItem_trolley_id", false, Arrays.asList("trolley_id"), Arrays.asList("ASC")));
                TableInfo tableInfo19 = new TableInfo("CachedCaldeTiaShopTrolleyItem", hashMap19, hashSet11, hashSet12);
                TableInfo tableInfoRead19 = TableInfo.read(databaseConnection, "CachedCaldeTiaShopTrolleyItem");
                if (!tableInfo19.equals(tableInfoRead19)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCaldeTiaShopTrolleyItem(com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem).\n Expected:\n" + tableInfo19 + "\n Found:\n" + tableInfoRead19);
                }
                HashMap hashMap20 = new HashMap(3);
                // TEXT id as the sole key; child_categories below is required.
                hashMap20.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap20.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap20.put("child_categories", new TableInfo.Column("child_categories", "TEXT", true, 0, null, 1));
                TableInfo tableInfo20 = new TableInfo("CachedTaxonomyCategory", hashMap20, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead20 = TableInfo.read(databaseConnection, "CachedTaxonomyCategory");
                if (!tableInfo20.equals(tableInfoRead20)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedTaxonomyCategory(com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory).\n Expected:\n" + tableInfo20 + "\n Found:\n" + tableInfoRead20);
                }
                HashMap hashMap21 = new HashMap(2);
                // INTEGER id key, matching the AUTOINCREMENT column in createAllTables.
                hashMap21.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap21.put("unlocked_rewards_voucher_indices", new TableInfo.Column("unlocked_rewards_voucher_indices", "TEXT", true, 0, null, 1));
                TableInfo tableInfo21 = new TableInfo("CachedUnlockedRewards", hashMap21, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead21 = TableInfo.read(databaseConnection, "CachedUnlockedRewards");
                // Last table checked; failure here still returns before the valid result.
                if (!tableInfo21.equals(tableInfoRead21)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedUnlockedRewards(com.alrato.database.feature.loyalty.model.CachedUnlockedRewards).\n Expected:\n" + tableInfo21 + "\n Found:\n" + tableInfoRead21);
                }
                // Reached only when the 21 tables all match; a valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d17175fc67dc164ab83a73ba236a9de8", "62e733d57e52e37a34574f7994697979");
        // The configuration carries the context and file name from the builder plus the
        // RoomOpenHelper as callback; a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(openHelperCallback).build();
        // The factory comes from the builder configuration, so the kind of connection the delegate
        // receives, and which execSQL branch it takes, depends on it.
        return databaseConfiguration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }
}
