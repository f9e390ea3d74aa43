/*
 * Builds and opens the SQLite database behind the abstract GroceriesDatabase through the Room
 * library, and hands out one lazily built object per accessor method. createOpenHelper wraps a
 * RoomOpenHelper.Delegate whose callbacks create, drop, validate and open twenty-two tables. The
 * same table names are given to the InvalidationTracker, so the two lists must change together.
 * Each accessor guards its own volatile field with double-checked locking on this instance and
 * passes this to the object it builds. getAutoMigrations and getRequiredTypeConverters feed Room's
 * initialisation with migration steps and with the converter classes tied to each accessor's
 * return type.
 */
package com.alrato.sdk.persistence;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Annotation from the New Relic Android agent package, the same library whose
 * SQLiteInstrumentation.execSQL receives every schema statement below when the handle is a
 * framework SQLiteDatabase.
 */
@Instrumented
public final class GroceriesDatabase_Impl extends GroceriesDatabase {
    /**
     * Each volatile field holds the one instance its accessor builds on the first call. It stays
     * null until then and is never reset in this class. volatile lets the unlocked first read in
     * the accessor see a fully constructed object that another thread published inside the
     * synchronized block. Without it, that fast path could return an object whose construction is
     * not yet visible to the reading thread.
     */
    private volatile xp0.b_2 A;
    private volatile go0.a_2 B;
    private volatile co0.e_2 C;
    private volatile kp0.a_2 D;
    private volatile rr0.b_2 E;
    private volatile fr0.a_2 F;
    private volatile dq0.e_2 G;
    private volatile dq0.c_2 H;
    private volatile ym0.b_2 I;
    private volatile ym0.e_2 J;
    /**
     * r and s both hold hp0 types: r is filled by M() and s by I(), so the field letters do not
     * follow the order of the accessors or of the packages.
     */
    private volatile hp0.c_2 r;
    private volatile hp0.a_2 s;
    private volatile qp0.a_2 t;
    private volatile or0.a_2 u;
    /**
     * v, w and x are the three is0 instances, filled by a0(), b0() and L() respectively; each has
     * its own field and is built independently of the others.
     */
    private volatile is0.c_2 v;
    private volatile is0.e_2 w;
    private volatile is0.a_2 x;
    private volatile qq0.a_2 y;
    private volatile ds0.b_2 z;

    /**
     * Returns the shared hp0.a_2 instance held in s, building an hp0.b_2 around this database on
     * the first call. Two threads calling at once can both pass the unlocked null check. The one
     * that enters the lock first builds the object; the second then finds s set and returns that
     * same instance. Since s is never cleared, one hp0.b_2 serves every caller for the life of
     * this database object.
     */
    @Override
    public hp0.a_2 I() {
        hp0.a_2 dao;
        // Fast path: once s is set, callers return it without taking the lock, so only the first
        // calls pay for synchronisation.
        if (this.s != null) {
            return this.s;
        }
        // Locks on the database object itself, which is the same monitor every other accessor here
        // uses, so first-time construction in different accessors is serialised as well.
        synchronized (this) {
            // Checks again under the lock because another thread may have assigned s between the
            // unlocked read and getting the monitor. Skipping this check would build a second
            // hp0.b_2 and overwrite the first, and callers would then hold two different
            // instances.
            if (this.s == null) {
                this.s = new hp0.b_2(this);
            }
            dao = this.s;
        }
        return dao;
    }

    /**
     * Returns the is0.a_2 instance kept in x, building is0.b_2 with this database on the first
     * call; later calls from any thread get that same object. The constructor receives this, so a
     * second GroceriesDatabase_Impl builds and keeps its own instance rather than sharing one.
     */
    @Override
    public is0.a_2 L() {
        is0.a_2 dao;
        // Unlocked read of the volatile field; for every call after the first, this read and the
        // return are the only work done.
        if (this.x != null) {
            return this.x;
        }
        synchronized (this) {
            // Checked again under the lock: a thread that waited on the monitor while another
            // built the object finds x already set and skips construction.
            if (this.x == null) {
                this.x = new is0.b_2(this);
            }
            dao = this.x;
        }
        return dao;
    }

    /**
     * Returns the hp0.c_2 instance held in r, created as hp0.d_2 around this database. hp0.c_2 is
     * also a key in getRequiredTypeConverters, paired with hp0.d_2.l(), so the class built here is
     * the one whose converter list is handed to Room.
     */
    @Override
    public hp0.c_2 M() {
        hp0.c_2 dao;
        if (this.r != null) {
            return this.r;
        }
        synchronized (this) {
            // Second null test inside the lock, so that racing first callers of M() end up with
            // one hp0.d_2 instance between them.
            if (this.r == null) {
                this.r = new hp0.d_2(this);
            }
            dao = this.r;
        }
        return dao;
    }

    /**
     * Lazily builds co0.f_2 into C and returns it as co0.e_2. If the co0.f_2 constructor throws, C
     * stays null and the exception leaves the synchronized block, releasing the monitor. The next
     * call therefore tries construction again instead of seeing a half-set field.
     */
    @Override
    public co0.e_2 N() {
        co0.e_2 dao;
        // Returns the already built instance without locking; C is only ever written inside the
        // synchronized block below.
        if (this.C != null) {
            return this.C;
        }
        synchronized (this) {
            if (this.C == null) {
                this.C = new co0.f_2(this);
            }
            dao = this.C;
        }
        return dao;
    }

    /**
     * Returns the kp0.a_2 instance in D, built as kp0.c_2. The implementing class here is kp0.c_2
     * rather than a b_2, and the converter map pairs kp0.a_2 with that same kp0.c_2, so the two
     * places must name the same class.
     */
    @Override
    public kp0.a_2 O() {
        kp0.a_2 dao;
        if (this.D != null) {
            return this.D;
        }
        // The monitor is this object and is shared with all the other accessors. A slow first
        // construction here therefore briefly holds up first calls to any other accessor, while
        // calls after the first never lock.
        synchronized (this) {
            if (this.D == null) {
                this.D = new kp0.c_2(this);
            }
            dao = this.D;
        }
        return dao;
    }

    /**
     * Same lazy pattern for field t: qp0.b_2 is created once with this database and returned as
     * qp0.a_2 on every call, including calls from different threads.
     */
    @Override
    public qp0.a_2 P() {
        qp0.a_2 dao;
        if (this.t != null) {
            return this.t;
        }
        synchronized (this) {
            // Re-checked after taking the lock, so that only the first thread to reach this point
            // runs the qp0.b_2 constructor.
            if (this.t == null) {
                this.t = new qp0.b_2(this);
            }
            dao = this.t;
        }
        return dao;
    }

    /**
     * Returns the go0.a_2 instance in B, building go0.b_2 around this database the first time.
     * Construction happens on first use rather than when the database is created, so an accessor
     * that is never called never creates its object.
     */
    @Override
    public go0.a_2 Q() {
        go0.a_2 dao;
        if (this.B != null) {
            return this.B;
        }
        synchronized (this) {
            if (this.B == null) {
                this.B = new go0.b_2(this);
            }
            dao = this.B;
        }
        return dao;
    }

    /**
     * Returns xp0.b_2 from field A, creating xp0.d_2 on the first call. The declared type here is
     * itself a b_2 while the built class is d_2, and getRequiredTypeConverters keys the same
     * xp0.b_2 class to xp0.d_2.j().
     */
    @Override
    public xp0.b_2 R() {
        xp0.b_2 dao;
        // A non-null A is returned directly; the field is written only inside the lock below and
        // never set back to null.
        if (this.A != null) {
            return this.A;
        }
        synchronized (this) {
            if (this.A == null) {
                this.A = new xp0.d_2(this);
            }
            dao = this.A;
        }
        return dao;
    }

    /**
     * Returns the qq0.a_2 instance in y, building qq0.b_2 with this database on first use. The
     * converter map pairs qq0.a_2 with qq0.b_2.n(), matching the class built here.
     */
    @Override
    public qq0.a_2 S() {
        qq0.a_2 dao;
        if (this.y != null) {
            return this.y;
        }
        synchronized (this) {
            // Second test of y under the monitor, so that concurrent first callers share one
            // qq0.b_2 instead of each building their own.
            if (this.y == null) {
                this.y = new qq0.b_2(this);
            }
            dao = this.y;
        }
        return dao;
    }

    /**
     * Returns the or0.a_2 instance in u, created once as or0.b_2 around this database. Every later
     * call, on any thread, reads the volatile field and returns the same object.
     */
    @Override
    public or0.a_2 T() {
        or0.a_2 dao;
        if (this.u != null) {
            return this.u;
        }
        synchronized (this) {
            // Checked again while holding the lock, because u may have been set by a thread that
            // got the monitor first.
            if (this.u == null) {
                this.u = new or0.b_2(this);
            }
            dao = this.u;
        }
        return dao;
    }

    /**
     * Returns the fr0.a_2 instance in F, building fr0.b_2 on the first call;
     * getRequiredTypeConverters lists fr0.b_2.h() for the same fr0.a_2 key.
     */
    @Override
    public fr0.a_2 U() {
        fr0.a_2 dao;
        if (this.F != null) {
            return this.F;
        }
        synchronized (this) {
            // Re-check under the lock, which keeps construction of fr0.b_2 to a single run.
            if (this.F == null) {
                this.F = new fr0.b_2(this);
            }
            dao = this.F;
        }
        return dao;
    }

    @Override
    public ym0.b_2 V() {
        ym0.b_2 dao;
        if (this.I != null) {
            return this.I;
        }
        synchronized (this) {
            // Tested again inside the synchronized block before ym0.c_2 is created, so that a
            // thread that lost the race reuses the winner's instance.
            if (this.I == null) {
                this.I = new ym0.c_2(this);
            }
            dao = this.I;
        }
        return dao;
    }

    /**
     * Returns the ym0.e_2 instance in J, building ym0.f_2 around this database on first use; the
     * converter map pairs ym0.e_2 with ym0.f_2.m().
     */
    @Override
    public ym0.e_2 W() {
        ym0.e_2 dao;
        if (this.J != null) {
            return this.J;
        }
        synchronized (this) {
            // Second check under the lock, so that only one ym0.f_2 is ever assigned to J.
            if (this.J == null) {
                this.J = new ym0.f_2(this);
            }
            dao = this.J;
        }
        return dao;
    }

    /**
     * Returns the dq0.c_2 instance in H, built as dq0.d_2. It is one of two dq0 accessors, with
     * c0() on field G, and each keeps and builds its own object.
     */
    @Override
    public dq0.c_2 X() {
        dq0.c_2 dao;
        if (this.H != null) {
            return this.H;
        }
        synchronized (this) {
            // Re-check inside the lock, so that two first callers cannot each create a dq0.d_2.
            if (this.H == null) {
                this.H = new dq0.d_2(this);
            }
            dao = this.H;
        }
        return dao;
    }

    /**
     * Returns the rr0.b_2 instance in E, created once as rr0.c_2. rr0.b_2 is the first key put
     * into the converter map, paired with rr0.c_2.D().
     */
    @Override
    public rr0.b_2 Y() {
        rr0.b_2 dao;
        if (this.E != null) {
            return this.E;
        }
        synchronized (this) {
            // Checked again under the lock, so that E is assigned at most once.
            if (this.E == null) {
                this.E = new rr0.c_2(this);
            }
            dao = this.E;
        }
        return dao;
    }

    /**
     * Returns the ds0.b_2 instance in z, building ds0.c_2 with this database on the first call;
     * the converter map lists ds0.c_2.d() for ds0.b_2.
     */
    @Override
    public ds0.b_2 Z() {
        ds0.b_2 dao;
        if (this.z != null) {
            return this.z;
        }
        synchronized (this) {
            // Second null test under the monitor, covering a thread that assigned z while this one
            // waited.
            if (this.z == null) {
                this.z = new ds0.c_2(this);
            }
            dao = this.z;
        }
        return dao;
    }

    /**
     * Returns the is0.c_2 instance in v, built as is0.d_2. It is independent of the other is0
     * accessors, L() and b0(), which have their own fields.
     */
    @Override
    public is0.c_2 a0() {
        is0.c_2 dao;
        if (this.v != null) {
            return this.v;
        }
        synchronized (this) {
            // Re-checked after getting the lock, so that construction of is0.d_2 runs once.
            if (this.v == null) {
                this.v = new is0.d_2(this);
            }
            dao = this.v;
        }
        return dao;
    }

    /**
     * Returns the is0.e_2 instance in w, creating is0.f_2 around this database on first use;
     * getRequiredTypeConverters pairs is0.e_2 with is0.f_2.m().
     */
    @Override
    public is0.e_2 b0() {
        is0.e_2 dao;
        if (this.w != null) {
            return this.w;
        }
        synchronized (this) {
            // Second check under the lock, keeping w to a single is0.f_2.
            if (this.w == null) {
                this.w = new is0.f_2(this);
            }
            dao = this.w;
        }
        return dao;
    }

    /**
     * Returns the dq0.e_2 instance in G, built as dq0.f_2 on the first call and reused afterwards;
     * the converter map pairs dq0.e_2 with dq0.f_2.f().
     */
    @Override
    public dq0.e_2 c0() {
        dq0.e_2 dao;
        if (this.G != null) {
            return this.G;
        }
        synchronized (this) {
            // Checked again while holding the monitor, so that a thread racing this one cannot
            // replace an already built dq0.f_2.
            if (this.G == null) {
                this.G = new dq0.f_2(this);
            }
            dao = this.G;
        }
        return dao;
    }

    /**
     * Builds the tracker Room uses to tell observers which tables changed after a write. It
     * receives the table names that observers may refer to, and Room rejects observers for names
     * that are not listed. A table added to createAllTables must therefore also be added here
     * before anything can observe it.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Passed as the shadow-tables map; it is empty because none of the names below is mapped
        // to another table whose writes should count as its own.
        HashMap map = new HashMap(0);
        // Passed as the view-tables map; it is empty because the schema declares no views, so no
        // view name has to be expanded into its underlying tables.
        HashMap map2 = new HashMap(0);
        // The twenty-two names match, one for one and in the same order, the tables created in
        // createAllTables, dropped in dropAllTables and checked in onValidateSchema.
        // room_master_table is not listed, so writes to it notify no observer.
        return new InvalidationTracker(this, map, map2, "FavouritesInfoEntity", "CachedProductDetail", "TrolleyEntity", "TrolleyItemEntity", "ConflictEntity", "CachedCategory", "SlotInfoEntity", "AddressEntity", "CachedOrder", "CachedHomeModule", "DeliveryEventEntity", "DeliveryTrackEntity", "CachedShoppingList", "CachedShoppingListItem", "CachedPushNotification", "CachedHomeContent", "CachedVoucher", "CachedCaldeTiaShop", "CachedCaldeTiaShopTrolley", "CachedCaldeTiaShopTrolleyItem", "CachedTaxonomyCategory", "CachedVoucherSelectionCounters");
    }

    /**
     * Wires the schema callbacks into Room's open helper and asks the configured
     * SupportSQLiteOpenHelper factory for the helper that Room opens connections through. No
     * connection is opened here; the callbacks run later, when the helper first opens the
     * database.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 113 is the schema version handed to the delegate. A stored version below it sends the
        // open through the migration path. The identity hash written by createAllTables must equal
        // the first hash string passed after the delegate.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(113) {
            // Creates every table and index of the current schema and records the identity hash.
            // RoomOpenHelper calls it for a new database, and again after dropAllTables when it
            // rebuilds the database from scratch. Every statement uses IF NOT EXISTS, so running
            // over tables that already exist leaves them and their rows in place instead of
            // failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // A framework SQLiteDatabase goes through the New Relic instrumentation
                boolean isFrameworkDatabase = (Object) db instanceof SQLiteDatabase;
                // Each statement appears twice with identical SQL, once per branch. An edit to one
                // copy must be repeated in the other, or the schema would depend on which kind of
                // handle was passed and onValidateSchema would fail for one of them.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `FavouritesInfoEntity` (`favourite_product_line_number` TEXT NOT NULL, `timesOrdered` INTEGER NOT NULL, `lastPurchase` TEXT, PRIMARY KEY(`favourite_product_line_number`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `FavouritesInfoEntity` (`favourite_product_line_number` TEXT NOT NULL, `timesOrdered` INTEGER NOT NULL, `lastPurchase` TEXT, PRIMARY KEY(`favourite_product_line_number`))");
                }
                // product_details_line_number is both the primary key and the parent key that
                // CachedCategory references. Columns declared with DEFAULT, such as is_hfss
                // DEFAULT 0 or promotion_discount_type DEFAULT NULL, take that value when an
                // insert omits them. The same default text has to be repeated in the validation
                // entry for each such column.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_type_code` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_discount_type` TEXT DEFAULT NULL, `promotion_groups_size` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_type_code` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_discount_type` TEXT DEFAULT NULL, `promotion_groups_size` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
                }
                // Index on the primary-key column itself. A single-column TEXT primary key already
                // gets SQLite's automatic unique index, so this adds a second, non-unique index,
                // which onValidateSchema expects to find under exactly this name.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
                }
                // internal_id is the parent key for both TrolleyItemEntity and ConflictEntity. As
                // a single INTEGER primary-key column it becomes the rowid, so an insert that
                // leaves it out is given the next rowid instead of failing the NOT NULL check.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `TrolleyEntity` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimumSpendThresholdMet` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `TrolleyEntity` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimumSpendThresholdMet` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
                }
                // internal_item_id uses AUTOINCREMENT, so SQLite never reuses the id of a deleted
                // row. While foreign keys are on, trolley_id must name an existing TrolleyEntity
                // row, and deleting that trolley deletes its items. substitutions_prohibited is
                // NOT NULL DEFAULT 0, so inserts that omit it store 0 rather than failing.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `TrolleyItemEntity` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `reserved_quantity` REAL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `TrolleyItemEntity` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `reserved_quantity` REAL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                // internal_item_id is already unique on its own, so the pair is unique in any
                // case. The index leads with trolley_id, which lets SQLite find all items of one
                // trolley without a full scan, including the lookups the cascade from
                // TrolleyEntity performs.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrolleyItemEntity_trolley_id_internal_item_id` ON `TrolleyItemEntity` (`trolley_id`, `internal_item_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TrolleyItemEntity_trolley_id_internal_item_id` ON `TrolleyItemEntity` (`trolley_id`, `internal_item_id`)");
                }
                // The primary key is line_number alone, so one line number can hold only one
                // conflict row across all trolleys. A second insert with the same value violates
                // the key unless the statement names a conflict resolution. next_slot_date DEFAULT
                // '' stores an empty string, not NULL, when omitted.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `ConflictEntity` (`itemId` INTEGER, `trolley_id` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `product_id` TEXT, `priority` INTEGER, `conflict_type` TEXT, `prohibited_actions` TEXT, `resolution_actions` TEXT, `outOfStock` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `enforced_earliest_slot_date` TEXT, `suggested_earliest_slot_date` TEXT, `next_slot_date` TEXT DEFAULT '', `conflict_message_title` TEXT, `conflict_message_long_group` TEXT, `conflict_message_trigger` TEXT, `conflict_message_long_item` TEXT, `conflict_message_short_item` TEXT, `conflict_message_dismissal` TEXT, `conflict_message_reason` TEXT, `conflict_message_change_slot_date` TEXT, `conflict_message_change_slot_type` TEXT, `conflict_message_remove_item` TEXT, `conflict_message_change_quantity` TEXT, `conflict_message_book_slot` TEXT, PRIMARY KEY(`line_number`), FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ConflictEntity` (`itemId` INTEGER, `trolley_id` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `product_id` TEXT, `priority` INTEGER, `conflict_type` TEXT, `prohibited_actions` TEXT, `resolution_actions` TEXT, `outOfStock` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `enforced_earliest_slot_date` TEXT, `suggested_earliest_slot_date` TEXT, `next_slot_date` TEXT DEFAULT '', `conflict_message_title` TEXT, `conflict_message_long_group` TEXT, `conflict_message_trigger` TEXT, `conflict_message_long_item` TEXT, `conflict_message_short_item` TEXT, `conflict_message_dismissal` TEXT, `conflict_message_reason` TEXT, `conflict_message_change_slot_date` TEXT, `conflict_message_change_slot_type` TEXT, `conflict_message_remove_item` TEXT, `conflict_message_change_quantity` TEXT, `conflict_message_book_slot` TEXT, PRIMARY KEY(`line_number`), FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                // Because line_number is already the key, the unique (trolley_id, line_number)
                // index cannot reject anything the key does not already reject. Like the
                // TrolleyItemEntity index, it puts trolley_id first for per-trolley lookups and
                // for cascades from TrolleyEntity.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ConflictEntity_trolley_id_line_number` ON `ConflictEntity` (`trolley_id`, `line_number`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ConflictEntity_trolley_id_line_number` ON `ConflictEntity` (`trolley_id`, `line_number`)");
                }
                // One row per product and category name, keyed on both. While foreign keys are on,
                // a product line number with no CachedProductDetail row is refused, and deleting
                // the product removes its category rows. category_id is NOT NULL with DEFAULT '',
                // so an omitted id becomes an empty string.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedCategory` (`category_id` TEXT NOT NULL DEFAULT '', `product_line_number` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`product_line_number`, `category_name`), FOREIGN KEY(`product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedCategory` (`category_id` TEXT NOT NULL DEFAULT '', `product_line_number` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`product_line_number`, `category_name`), FOREIGN KEY(`product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                // product_line_number is the leading key column and is already covered by the
                // key's automatic index. This named index is still needed because onValidateSchema
                // lists it and would report its absence.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_line_number` ON `CachedCategory` (`product_line_number`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_line_number` ON `CachedCategory` (`product_line_number`)");
                }
                // Supports lookups by category_name alone, which the composite key cannot serve
                // because category_name is its second column.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_name` ON `CachedCategory` (`category_name`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_name` ON `CachedCategory` (`category_name`)");
                }
                // Keyed on customerId only, so the table holds at most one slot row per customer.
                // slot_grid_type takes 'DEFAULT_GRID' when an insert leaves it out.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `SlotInfoEntity` (`customerId` TEXT NOT NULL, `slot_type` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT, `slot_end_time` TEXT, `slot_expiry_time` TEXT, `address_name` TEXT, `address_postcode` TEXT, `address_id` TEXT, `substitution_pref` INTEGER NOT NULL, `amend_order_cut_off` TEXT, `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID', `delivery_charge_amount` REAL, `delivery_charge_currency_code` TEXT, PRIMARY KEY(`customerId`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `SlotInfoEntity` (`customerId` TEXT NOT NULL, `slot_type` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT, `slot_end_time` TEXT, `slot_expiry_time` TEXT, `address_name` TEXT, `address_postcode` TEXT, `address_id` TEXT, `substitution_pref` INTEGER NOT NULL, `amend_order_cut_off` TEXT, `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID', `delivery_charge_amount` REAL, `delivery_charge_currency_code` TEXT, PRIMARY KEY(`customerId`))");
                }
                // Address rows stand alone. SlotInfoEntity.address_id and
                // CachedOrder.order_address_id hold address ids, but no FOREIGN KEY clause ties
                // them to this table, so the database does not check that the id exists.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `AddressEntity` (`address_id` TEXT NOT NULL, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `telephone` TEXT, `address_first_line` TEXT, `address_second_line` TEXT, `address_third_line` TEXT, `city` TEXT, `county` TEXT, `post_code` TEXT NOT NULL, `country_code` TEXT, PRIMARY KEY(`address_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `AddressEntity` (`address_id` TEXT NOT NULL, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `telephone` TEXT, `address_first_line` TEXT, `address_second_line` TEXT, `address_third_line` TEXT, `city` TEXT, `county` TEXT, `post_code` TEXT NOT NULL, `country_code` TEXT, PRIMARY KEY(`address_id`))");
                }
                // order_lines is NOT NULL DEFAULT '[]', so an insert that omits it stores the text
                // [] rather than NULL; has_turkey and has_entertaining_items default to 0 in the
                // same way. order_warning_type and order_warning_resolution_action declare DEFAULT
                // NULL explicitly, which the validation entries repeat as the text NULL.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postalCode` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postalCode` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))");
                }
                // AUTOINCREMENT key, so module ids keep rising even after deletes. No other column
                // is unique, so writing the same module content twice yields two rows.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedHomeModule` (`home_module_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module_theme` TEXT NOT NULL, `module_badge` TEXT, `module_call_to_action_text` TEXT, `module_call_to_action_style` TEXT, `module_heading` TEXT, `module_heading_style` TEXT, `module_sub_heading` TEXT, `module_sub_heading_style` TEXT, `module_link` TEXT, `module_name` TEXT, `is_fallback_card` INTEGER NOT NULL, `fallbackImage` TEXT NOT NULL, `smallImage` TEXT, `mediumImage` TEXT, `largeImage` TEXT, `xlImage` TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedHomeModule` (`home_module_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module_theme` TEXT NOT NULL, `module_badge` TEXT, `module_call_to_action_text` TEXT, `module_call_to_action_style` TEXT, `module_heading` TEXT, `module_heading_style` TEXT, `module_sub_heading` TEXT, `module_sub_heading_style` TEXT, `module_link` TEXT, `module_name` TEXT, `is_fallback_card` INTEGER NOT NULL, `fallbackImage` TEXT NOT NULL, `smallImage` TEXT, `mediumImage` TEXT, `largeImage` TEXT, `xlImage` TEXT)");
                }
                // The key is the pair (calendarEventId, orderId). One event id may appear with
                // several orders and one order with several events, but each pair only once.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `DeliveryEventEntity` (`calendarEventId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, PRIMARY KEY(`calendarEventId`, `orderId`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `DeliveryEventEntity` (`calendarEventId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, PRIMARY KEY(`calendarEventId`, `orderId`))");
                }
                // One tracking row per customer_order_id. eta_start_time and eta_end_time default
                // to an empty string while driverName defaults to NULL, so a reader sees a missing
                // ETA and a missing driver as different values.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `DeliveryTrackEntity` (`customer_order_id` TEXT NOT NULL, `status` TEXT NOT NULL, `eta_start_time` TEXT DEFAULT '', `eta_end_time` TEXT DEFAULT '', `driverName` TEXT DEFAULT NULL, PRIMARY KEY(`customer_order_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `DeliveryTrackEntity` (`customer_order_id` TEXT NOT NULL, `status` TEXT NOT NULL, `eta_start_time` TEXT DEFAULT '', `eta_end_time` TEXT DEFAULT '', `driverName` TEXT DEFAULT NULL, PRIMARY KEY(`customer_order_id`))");
                }
                // customer_id is not unique, so several lists may exist for one customer;
                // shopping_list_id is assigned by AUTOINCREMENT.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedShoppingList` (`shopping_list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `are_ticked_items_visible` INTEGER NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedShoppingList` (`shopping_list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `are_ticked_items_visible` INTEGER NOT NULL)");
                }
                // No FOREIGN KEY clause ties shopping_list_id to CachedShoppingList, so the
                // database neither checks that the list exists nor removes items when their list
                // is deleted. Order within a list rests on list_index, and no constraint keeps
                // that value unique.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedShoppingListItem` (`shopping_list_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shopping_list_id` INTEGER NOT NULL, `list_index` INTEGER NOT NULL, `text` TEXT NOT NULL, `is_ticked` INTEGER NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedShoppingListItem` (`shopping_list_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shopping_list_id` INTEGER NOT NULL, `list_index` INTEGER NOT NULL, `text` TEXT NOT NULL, `is_ticked` INTEGER NOT NULL)");
                }
                // The AUTOINCREMENT id is the only key, so two notifications with identical
                // content for the same customer_id are stored as separate rows.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedPushNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `image_uri` TEXT, `deep_link` TEXT, `expiration_date` TEXT NOT NULL, `priority` INTEGER NOT NULL, `auto_cancel` INTEGER NOT NULL, `channel` TEXT NOT NULL, `permissions` TEXT NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedPushNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `image_uri` TEXT, `deep_link` TEXT, `expiration_date` TEXT NOT NULL, `priority` INTEGER NOT NULL, `auto_cancel` INTEGER NOT NULL, `channel` TEXT NOT NULL, `permissions` TEXT NOT NULL)");
                }
                // The four carousel columns are NOT NULL with DEFAULT '', while every
                // christmas_advert_ column allows NULL with DEFAULT NULL. A row written without
                // the advert columns therefore has NULL in all of them but empty strings in the
                // carousels.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `categories_carousel_title` TEXT NOT NULL DEFAULT '', `categories_carousel_items` TEXT NOT NULL DEFAULT '', `content_cards_carousel_title` TEXT NOT NULL DEFAULT '', `content_cards_carousel_items` TEXT NOT NULL DEFAULT '', `christmas_advert_name` TEXT DEFAULT NULL, `christmas_advert_position` INTEGER DEFAULT NULL, `christmas_advert_header` TEXT DEFAULT NULL, `christmas_advert_cta_text` TEXT DEFAULT NULL, `christmas_advert_cta_link` TEXT DEFAULT NULL, `christmas_advert_thumbnail_url` TEXT DEFAULT NULL, `christmas_advert_video_url` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_id` INTEGER DEFAULT NULL, `christmas_advert_small_card_carousel_title` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_items` TEXT DEFAULT NULL, PRIMARY KEY(`home_content_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `categories_carousel_title` TEXT NOT NULL DEFAULT '', `categories_carousel_items` TEXT NOT NULL DEFAULT '', `content_cards_carousel_title` TEXT NOT NULL DEFAULT '', `content_cards_carousel_items` TEXT NOT NULL DEFAULT '', `christmas_advert_name` TEXT DEFAULT NULL, `christmas_advert_position` INTEGER DEFAULT NULL, `christmas_advert_header` TEXT DEFAULT NULL, `christmas_advert_cta_text` TEXT DEFAULT NULL, `christmas_advert_cta_link` TEXT DEFAULT NULL, `christmas_advert_thumbnail_url` TEXT DEFAULT NULL, `christmas_advert_video_url` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_id` INTEGER DEFAULT NULL, `christmas_advert_small_card_carousel_title` TEXT DEFAULT NULL, `christmas_advert_small_card_carousel_items` TEXT DEFAULT NULL, PRIMARY KEY(`home_content_id`))");
                }
                // state defaults to 'DEFAULT', originalCategory to '' and isSponsored to 0. All
                // product_info_ columns are nullable, so a voucher row can exist without any
                // product data.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supportedCategory` TEXT NOT NULL, `originalCategory` TEXT NOT NULL DEFAULT '', `usageChannel` TEXT, `userBarcode` TEXT, `promoCode` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL DEFAULT 0, `chooseByDate` TEXT, `product_info_lineNumber` TEXT, `product_info_productId` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_isFavourite` INTEGER, `product_info_price` REAL, `product_info_sponsorshipId` TEXT, `product_info_packageSize` TEXT, `product_info_hasPromotion` INTEGER, `product_info_promotionDescription` TEXT, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supportedCategory` TEXT NOT NULL, `originalCategory` TEXT NOT NULL DEFAULT '', `usageChannel` TEXT, `userBarcode` TEXT, `promoCode` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL DEFAULT 0, `chooseByDate` TEXT, `product_info_lineNumber` TEXT, `product_info_productId` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_isFavourite` INTEGER, `product_info_price` REAL, `product_info_sponsorshipId` TEXT, `product_info_packageSize` TEXT, `product_info_hasPromotion` INTEGER, `product_info_promotionDescription` TEXT, PRIMARY KEY(`id`))");
                }
                // First of the three CachedCaldeTiaShop tables. CachedCaldeTiaShopTrolley refers
                // to shop_id and CachedCaldeTiaShopTrolleyItem refers to the trolley, so with
                // foreign keys on, deleting a shop row removes its trolley and, through it, that
                // trolley's items.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `created_at` TEXT DEFAULT NULL, `end_of_transaction_code` TEXT DEFAULT NULL, `end_of_transaction_type` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `created_at` TEXT DEFAULT NULL, `end_of_transaction_code` TEXT DEFAULT NULL, `end_of_transaction_type` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))");
                }
                // Both ON UPDATE and ON DELETE are CASCADE here, unlike on the TrolleyEntity
                // children. Changing a shop's shop_id rewrites this row's shop_id instead of
                // leaving it pointing at the old value.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                }
                // Unique on shop_id, so a shop has at most one trolley row; inserting a second
                // trolley for the same shop violates this index.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
                }
                // Keyed on (internal_id, trolley_id), so the same internal_id may occur in
                // different trolleys. ON UPDATE CASCADE carries a change of the parent's
                // trolley_id into these rows. barcode_format defaults to 'EAN_13' when omitted.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `barcode_format` TEXT NOT NULL DEFAULT 'EAN_13', `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `barcode_format` TEXT NOT NULL DEFAULT 'EAN_13', `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                }
                // trolley_id is the second key column, so the composite key cannot serve lookups
                // by trolley alone. This index does, including the lookups made by cascades from
                // the parent table.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
                }
                // child_categories is a single NOT NULL TEXT column, so a category's children are
                // stored inside its row, not as rows of their own, and no key links them to other
                // rows.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedTaxonomyCategory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedTaxonomyCategory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
                }
                // All three counters allow NULL, so a row can record an id whose counts are not
                // known.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CachedVoucherSelectionCounters` (`id` TEXT NOT NULL, `total_picks` INTEGER, `remaining_picks` INTEGER, `locked_or_used_picks` INTEGER, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `CachedVoucherSelectionCounters` (`id` TEXT NOT NULL, `total_picks` INTEGER, `remaining_picks` INTEGER, `locked_or_used_picks` INTEGER, PRIMARY KEY(`id`))");
                }
                // room_master_table holds the identity hash that RoomOpenHelper compares on every
                // open. It is not in the tracker list, is not validated and is not dropped by
                // dropAllTables.
                if (!isFrameworkDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                // INSERT OR REPLACE on the fixed key 42 keeps a single identity row: running
                // createAllTables again after dropAllTables overwrites the stored hash instead of
                // adding a second row. The hash text must equal the first hash passed to
                // RoomOpenHelper, or the identity check fails when the database is opened.
                if (!isFrameworkDatabase) {
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc13bc24906380570f0ccd7d16d39947')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc13bc24906380570f0ccd7d16d39947')");
                }
            }

            // Drops the twenty-two tables. RoomOpenHelper calls it when it rebuilds the database
            // destructively and then calls createAllTables. Indexes go with their tables,
            // room_master_table is kept and its row is overwritten by the next createAllTables.
            // All rows in the dropped tables are lost.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                boolean isFrameworkDatabase = (Object) db instanceof SQLiteDatabase;
                // Parents are dropped before their children, for example TrolleyEntity before
                // TrolleyItemEntity. With foreign keys on, SQLite first deletes the parent's rows,
                // which cascades into the children. IF EXISTS makes each drop a no-op when a table
                // is already gone.
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `FavouritesInfoEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `FavouritesInfoEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedProductDetail`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedProductDetail`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `TrolleyEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `TrolleyEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `TrolleyItemEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `TrolleyItemEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `ConflictEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `ConflictEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedCategory`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedCategory`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `SlotInfoEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `SlotInfoEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `AddressEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `AddressEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedOrder`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedOrder`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedHomeModule`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedHomeModule`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `DeliveryEventEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `DeliveryEventEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `DeliveryTrackEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `DeliveryTrackEntity`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedShoppingList`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedShoppingList`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedShoppingListItem`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedShoppingListItem`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedPushNotification`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedPushNotification`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedHomeContent`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedHomeContent`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedVoucher`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedVoucher`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedCaldeTiaShop`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedCaldeTiaShop`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolley`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolley`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolleyItem`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedCaldeTiaShopTrolleyItem`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedTaxonomyCategory`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedTaxonomyCategory`");
                }
                if (!isFrameworkDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `CachedVoucherSelectionCounters`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `CachedVoucherSelectionCounters`");
                }
                // Registered callbacks hear about the destructive rebuild only after every drop
                // has run, so they see the tables already removed. The null check covers the case
                // where mCallbacks was never filled.
                if (GroceriesDatabase_Impl.this.mCallbacks != null) {
                    int size = GroceriesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GroceriesDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Hook for a brand-new database. RoomOpenHelper runs createAllTables before this, so
            // callbacks receive a handle on the full schema.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks run in list order. An exception from one leaves the loop, so the
                // callbacks after it are not called.
                if (GroceriesDatabase_Impl.this.mCallbacks != null) {
                    int size = GroceriesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GroceriesDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs on every open, after RoomOpenHelper's identity check, and prepares this
            // connection for use by this database object.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the handle first, so that code reached from the tracker setup and the
                // callbacks below already sees this connection through mDatabase.
                GroceriesDatabase_Impl.this.mDatabase = db;
                // SQLite starts every new connection with foreign key enforcement off, so it has
                // to be switched on at each open. Without it, the CASCADE clauses on
                // TrolleyItemEntity, ConflictEntity, CachedCategory, CachedCaldeTiaShopTrolley
                // and CachedCaldeTiaShopTrolleyItem do nothing, and child rows outlive their
                // parents. A child row whose parent key does not exist is also accepted silently.
                if (!((Object) db instanceof SQLiteDatabase)) {
                    db.execSQL("PRAGMA foreign_keys = ON");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "PRAGMA foreign_keys = ON");
                }
                GroceriesDatabase_Impl.this.internalInitInvalidationTracker(db);
                // Callbacks come last, when the connection already enforces foreign keys and the
                // tracker is ready.
                if (GroceriesDatabase_Impl.this.mCallbacks != null) {
                    int size = GroceriesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GroceriesDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Nothing has to run before migrations in this schema; RoomOpenHelper calls this ahead
            // of the migration steps.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After migrations, removes the triggers Room keeps for FTS content
                // synchronisation. createAllTables declares no virtual tables, so there are no FTS
                // tables here for such triggers to belong to.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the live schema with the expected one, table by table in creation order,
            // and returns at the first mismatch with a message holding both descriptions.
            // RoomOpenHelper rejects the database on a false result. Only the first differing
            // table is reported, so correcting it may reveal the next. Passing every table reaches
            // the true result at the end.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column maps are keyed by column name; a repeated key would silently replace the
                // earlier entry, leaving one expected column where the SQL declares two.
                HashMap map = new HashMap(3);
                // The Column arguments are name, declared type, NOT NULL flag, position in the
                // primary key (0 when the column is not part of it), default value text and a last
                // int that is 1 throughout. Here true and 1 mirror `TEXT NOT NULL` and PRIMARY
                // KEY(`favourite_product_line_number`).
                map.put("favourite_product_line_number", new TableInfo.Column("favourite_product_line_number", "TEXT", true, 1, null, 1));
                map.put("timesOrdered", new TableInfo.Column("timesOrdered", "INTEGER", true, 0, null, 1));
                map.put("lastPurchase", new TableInfo.Column("lastPurchase", "TEXT", false, 0, null, 1));
                // Empty sets here mean this table is expected to have no foreign keys and no named
                // indexes.
                TableInfo expected = new TableInfo("FavouritesInfoEntity", map, new HashSet(0), new HashSet(0));
                TableInfo found = TableInfo.read(db, "FavouritesInfoEntity");
                if (!expected.equals(found)) {
                    // The message names the table, the fully qualified entity class in
                    // parentheses, and then the expected and found descriptions on separate lines;
                    // this is the text reported when the check fails.
                    return new RoomOpenHelper.ValidationResult(false, "FavouritesInfoEntity(com.alrato.sdk.services.favourite.model.entities.FavouritesInfoEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                // Expected columns for CachedProductDetail. 92 is only the map's initial capacity;
                // what is checked is the entries that follow. A column added to the CREATE TABLE
                // text needs an entry here with matching type, NOT NULL flag and default text, or
                // the database fails this check after a migration.
                HashMap map2 = new HashMap(92);
                map2.put("product_details_line_number", new TableInfo.Column("product_details_line_number", "TEXT", true, 1, null, 1));
                map2.put("product_details_id", new TableInfo.Column("product_details_id", "TEXT", true, 0, null, 1));
                map2.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
                map2.put("restrictionDates", new TableInfo.Column("restrictionDates", "TEXT", false, 0, null, 1));
                map2.put("leadTime", new TableInfo.Column("leadTime", "INTEGER", false, 0, null, 1));
                map2.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, null, 1));
                map2.put("package_contents", new TableInfo.Column("package_contents", "TEXT", false, 0, null, 1));
                map2.put("packaging", new TableInfo.Column("packaging", "TEXT", false, 0, null, 1));
                map2.put("persist_default_flag", new TableInfo.Column("persist_default_flag", "INTEGER", true, 0, null, 1));
                map2.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
                map2.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                map2.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                map2.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                map2.put("closure_type", new TableInfo.Column("closure_type", "TEXT", false, 0, null, 1));
                map2.put("promotions", new TableInfo.Column("promotions", "TEXT", false, 0, null, 1));
                map2.put("displayPriceEstimated", new TableInfo.Column("displayPriceEstimated", "INTEGER", false, 0, null, 1));
                map2.put("displayPriceQualifier", new TableInfo.Column("displayPriceQualifier", "TEXT", false, 0, null, 1));
                map2.put("displayPrice", new TableInfo.Column("displayPrice", "TEXT", false, 0, null, 1));
                map2.put("formattedWeightRange", new TableInfo.Column("formattedWeightRange", "TEXT", false, 0, null, 1));
                map2.put("formattedPriceRange", new TableInfo.Column("formattedPriceRange", "TEXT", false, 0, null, 1));
                map2.put("units_of_measure", new TableInfo.Column("units_of_measure", "TEXT", false, 0, null, 1));
                map2.put("conflicts", new TableInfo.Column("conflicts", "TEXT", true, 0, null, 1));
                map2.put("is_info_complete", new TableInfo.Column("is_info_complete", "INTEGER", true, 0, null, 1));
                map2.put("is_personalised_cake", new TableInfo.Column("is_personalised_cake", "INTEGER", true, 0, null, 1));
                map2.put("product_details_max_personalised_message_length", new TableInfo.Column("product_details_max_personalised_message_length", "INTEGER", true, 0, null, 1));
                // Default text "0" matches DEFAULT 0 in the SQL; columns declared without a
                // DEFAULT clause pass null instead.
                map2.put("is_hfss", new TableInfo.Column("is_hfss", "INTEGER", true, 0, "0", 1));
                map2.put("marketing_badges", new TableInfo.Column("marketing_badges", "TEXT", true, 0, null, 1));
                map2.put("product_tags", new TableInfo.Column("product_tags", "TEXT", false, 0, null, 1));
                map2.put("age_restriction", new TableInfo.Column("age_restriction", "INTEGER", false, 0, null, 1));
                map2.put("analgesic", new TableInfo.Column("analgesic", "INTEGER", false, 0, null, 1));
                map2.put("colour_may_vary", new TableInfo.Column("colour_may_vary", "INTEGER", false, 0, null, 1));
                map2.put("essential_range", new TableInfo.Column("essential_range", "INTEGER", false, 0, null, 1));
                map2.put("fair_trade", new TableInfo.Column("fair_trade", "INTEGER", false, 0, null, 1));
                map2.put("freezing", new TableInfo.Column("freezing", "INTEGER", false, 0, null, 1));
                map2.put("frozen", new TableInfo.Column("frozen", "INTEGER", false, 0, null, 1));
                map2.put("kosher", new TableInfo.Column("kosher", "INTEGER", false, 0, null, 1));
                map2.put("microwaveable", new TableInfo.Column("microwaveable", "INTEGER", false, 0, null, 1));
                map2.put("organic", new TableInfo.Column("organic", "INTEGER", false, 0, null, 1));
                map2.put("previously_frozen", new TableInfo.Column("previously_frozen", "INTEGER", false, 0, null, 1));
                map2.put("seasonal", new TableInfo.Column("seasonal", "INTEGER", false, 0, null, 1));
                map2.put("service_counter", new TableInfo.Column("service_counter", "INTEGER", false, 0, null, 1));
                map2.put("variety_may_vary", new TableInfo.Column("variety_may_vary", "INTEGER", false, 0, null, 1));
                map2.put("alrato_own_label", new TableInfo.Column("alrato_own_label", "INTEGER", false, 0, null, 1));
                map2.put("cooking_instructions", new TableInfo.Column("cooking_instructions", "TEXT", false, 0, null, 1));
                map2.put("ingredients", new TableInfo.Column("ingredients", "TEXT", false, 0, null, 1));
                map2.put("ingredients_note", new TableInfo.Column("ingredients_note", "TEXT", false, 0, null, 1));
                map2.put("contents_name", new TableInfo.Column("contents_name", "TEXT", false, 0, null, 1));
                map2.put("marketing_desc_bop", new TableInfo.Column("marketing_desc_bop", "TEXT", false, 0, null, 1));
                map2.put("branded_usage_instr", new TableInfo.Column("branded_usage_instr", "TEXT", false, 0, null, 1));
                map2.put("origins", new TableInfo.Column("origins", "TEXT", false, 0, null, 1));
                map2.put("statements", new TableInfo.Column("statements", "TEXT", false, 0, null, 1));
                map2.put("cooking_status", new TableInfo.Column("cooking_status", "TEXT", false, 0, null, 1));
                map2.put("nutrients_data", new TableInfo.Column("nutrients_data", "TEXT", false, 0, null, 1));
                map2.put("per_100g_header", new TableInfo.Column("per_100g_header", "TEXT", false, 0, null, 1));
                map2.put("per_serving_header", new TableInfo.Column("per_serving_header", "TEXT", false, 0, null, 1));
                map2.put("rda_header", new TableInfo.Column("rda_header", "TEXT", false, 0, null, 1));
                map2.put("ri_items", new TableInfo.Column("ri_items", "TEXT", false, 0, null, 1));
                map2.put("riPortionFooter1", new TableInfo.Column("riPortionFooter1", "TEXT", false, 0, null, 1));
                map2.put("riPortionFooter2", new TableInfo.Column("riPortionFooter2", "TEXT", false, 0, null, 1));
                map2.put("riPortionHeader", new TableInfo.Column("riPortionHeader", "TEXT", false, 0, null, 1));
                map2.put("riPortionSize", new TableInfo.Column("riPortionSize", "TEXT", false, 0, null, 1));
                map2.put("small", new TableInfo.Column("small", "TEXT", false, 0, null, 1));
                map2.put("medium", new TableInfo.Column("medium", "TEXT", false, 0, null, 1));
                map2.put("large", new TableInfo.Column("large", "TEXT", false, 0, null, 1));
                map2.put("extraLarge", new TableInfo.Column("extraLarge", "TEXT", false, 0, null, 1));
                map2.put("serving_max", new TableInfo.Column("serving_max", "INTEGER", false, 0, null, 1));
                map2.put("serving_min", new TableInfo.Column("serving_min", "INTEGER", false, 0, null, 1));
                map2.put("typical_amount", new TableInfo.Column("typical_amount", "REAL", false, 0, null, 1));
                map2.put("typical_uom", new TableInfo.Column("typical_uom", "TEXT", false, 0, null, 1));
                map2.put("percent_by_volume", new TableInfo.Column("percent_by_volume", "REAL", false, 0, null, 1));
                map2.put("units_in_bottle", new TableInfo.Column("units_in_bottle", "REAL", false, 0, null, 1));
                map2.put("average_rating", new TableInfo.Column("average_rating", "REAL", false, 0, null, 1));
                map2.put("review_count", new TableInfo.Column("review_count", "INTEGER", false, 0, null, 1));
                map2.put("promotion_description", new TableInfo.Column("promotion_description", "TEXT", false, 0, null, 1));
                map2.put("promotion_type_code", new TableInfo.Column("promotion_type_code", "TEXT", false, 0, null, 1));
                map2.put("promotion_expiry_date", new TableInfo.Column("promotion_expiry_date", "TEXT", false, 0, null, 1));
                map2.put("promotion_id", new TableInfo.Column("promotion_id", "TEXT", false, 0, null, 1));
                map2.put("promotion_my_alrato_promotion", new TableInfo.Column("promotion_my_alrato_promotion", "INTEGER", false, 0, null, 1));
                map2.put("promotion_price_per_unit", new TableInfo.Column("promotion_price_per_unit", "TEXT", false, 0, null, 1));
                // DEFAULT NULL in the SQL is given as the text NULL, not as a Java null, which
                // stands for no DEFAULT clause at all; promotion_groups_size follows the same
                // rule.
                map2.put("promotion_discount_type", new TableInfo.Column("promotion_discount_type", "TEXT", false, 0, "NULL", 1));
                map2.put("promotion_groups_size", new TableInfo.Column("promotion_groups_size", "INTEGER", false, 0, "NULL", 1));
                map2.put("promotion_amount", new TableInfo.Column("promotion_amount", "REAL", false, 0, null, 1));
                map2.put("promotion_currency_code", new TableInfo.Column("promotion_currency_code", "TEXT", false, 0, null, 1));
                map2.put("customer_favourite", new TableInfo.Column("customer_favourite", "INTEGER", false, 0, null, 1));
                map2.put("default_quantity_amount", new TableInfo.Column("default_quantity_amount", "REAL", false, 0, null, 1));
                map2.put("default_quantity_uom", new TableInfo.Column("default_quantity_uom", "TEXT", false, 0, null, 1));
                map2.put("current_sale_unit_price_amount", new TableInfo.Column("current_sale_unit_price_amount", "REAL", false, 0, null, 1));
                map2.put("current_sale_unit_price_currency_code", new TableInfo.Column("current_sale_unit_price_currency_code", "TEXT", false, 0, null, 1));
                map2.put("current_sale_unit_quantity_amount", new TableInfo.Column("current_sale_unit_quantity_amount", "REAL", false, 0, null, 1));
                map2.put("current_sale_unit_quantity_uom", new TableInfo.Column("current_sale_unit_quantity_uom", "TEXT", false, 0, null, 1));
                map2.put("deposit_charge_amount", new TableInfo.Column("deposit_charge_amount", "REAL", false, 0, null, 1));
                map2.put("deposit_charge_currency_code", new TableInfo.Column("deposit_charge_currency_code", "TEXT", false, 0, null, 1));
                // No foreign keys are expected for this table, but one named index is.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Index arguments are name, unique flag, columns and a sort order per column.
                // false matches the plain CREATE INDEX, and the name must equal the one used in
                // createAllTables.
                hashSet2.add(new TableInfo.Index("index_CachedProductDetail_product_details_line_number", false, Arrays.asList("product_details_line_number"), Arrays.asList("ASC")));
                TableInfo expected2 = new TableInfo("CachedProductDetail", map2, hashSet, hashSet2);
                TableInfo found2 = TableInfo.read(db, "CachedProductDetail");
                if (!expected2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedProductDetail(com.alrato.sdk.services.search.client.model.CachedProductDetail).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                // Expected columns for TrolleyEntity; internal_id alone carries key position 1,
                // matching PRIMARY KEY(`internal_id`).
                HashMap map3 = new HashMap(27);
                map3.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 1, null, 1));
                map3.put("trolley_order_id", new TableInfo.Column("trolley_order_id", "TEXT", false, 0, null, 1));
                map3.put("is_amending_order", new TableInfo.Column("is_amending_order", "INTEGER", true, 0, null, 1));
                map3.put("contents_type", new TableInfo.Column("contents_type", "TEXT", true, 0, null, 1));
                map3.put("is_slot_changeable", new TableInfo.Column("is_slot_changeable", "INTEGER", true, 0, null, 1));
                map3.put("is_slot_type_valid", new TableInfo.Column("is_slot_type_valid", "INTEGER", true, 0, null, 1));
                map3.put("instant_checkout", new TableInfo.Column("instant_checkout", "TEXT", true, 0, null, 1));
                map3.put("trolley_totals_minimumSpendThresholdMet", new TableInfo.Column("trolley_totals_minimumSpendThresholdMet", "INTEGER", false, 0, null, 1));
                map3.put("trolley_totals_collection_minimum_order_value_amount", new TableInfo.Column("trolley_totals_collection_minimum_order_value_amount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_collection_minimum_order_value_currency_code", new TableInfo.Column("trolley_totals_collection_minimum_order_value_currency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_delivery_minimum_order_value_amount", new TableInfo.Column("trolley_totals_delivery_minimum_order_value_amount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_delivery_minimum_order_value_currency_code", new TableInfo.Column("trolley_totals_delivery_minimum_order_value_currency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_savings_from_my_alrato_amount", new TableInfo.Column("trolley_totals_savings_from_my_alrato_amount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_savings_from_my_alrato_currency_code", new TableInfo.Column("trolley_totals_savings_from_my_alrato_currency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_savings_from_offers_amount", new TableInfo.Column("trolley_totals_savings_from_offers_amount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_savings_from_offers_currency_code", new TableInfo.Column("trolley_totals_savings_from_offers_currency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_total_deposit_charge_amount", new TableInfo.Column("trolley_totals_total_deposit_charge_amount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_total_deposit_charge_currency_code", new TableInfo.Column("trolley_totals_total_deposit_charge_currency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_total_estimated_cost_amount", new TableInfo.Column("trolley_totals_total_estimated_cost_amount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_total_estimated_cost_currency_code", new TableInfo.Column("trolley_totals_total_estimated_cost_currency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_item_total_estimated_costamount", new TableInfo.Column("trolley_totals_item_total_estimated_costamount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_item_total_estimated_costcurrency_code", new TableInfo.Column("trolley_totals_item_total_estimated_costcurrency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_delivery_charge_amount", new TableInfo.Column("trolley_totals_delivery_charge_amount", "REAL", false, 0, null, 1));
                map3.put("trolley_totals_delivery_charge_currency_code", new TableInfo.Column("trolley_totals_delivery_charge_currency_code", "TEXT", false, 0, null, 1));
                map3.put("trolley_totals_trolley_item_counts_hardConflicts", new TableInfo.Column("trolley_totals_trolley_item_counts_hardConflicts", "INTEGER", false, 0, null, 1));
                map3.put("trolley_totals_trolley_item_counts_noConflicts", new TableInfo.Column("trolley_totals_trolley_item_counts_noConflicts", "INTEGER", false, 0, null, 1));
                map3.put("trolley_totals_trolley_item_counts_softConflicts", new TableInfo.Column("trolley_totals_trolley_item_counts_softConflicts", "INTEGER", false, 0, null, 1));
                // TrolleyEntity declares no foreign keys itself; the links to it are described in
                // the entries of its child tables.
                TableInfo expected3 = new TableInfo("TrolleyEntity", map3, new HashSet(0), new HashSet(0));
                TableInfo found3 = TableInfo.read(db, "TrolleyEntity");
                if (!expected3.equals(found3)) {
                    return new RoomOpenHelper.ValidationResult(false, "TrolleyEntity(com.alrato.sdk.services.orders.model.entities.TrolleyEntity).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
                }
                // Expected columns for TrolleyItemEntity, whose key column is internal_item_id.
                HashMap map4 = new HashMap(19);
                // Position 1 with no default mirrors the AUTOINCREMENT primary key declared on the
                // column.
                map4.put("internal_item_id", new TableInfo.Column("internal_item_id", "INTEGER", true, 1, null, 1));
                map4.put("trolley_id", new TableInfo.Column("trolley_id", "INTEGER", true, 0, null, 1));
                map4.put("trolley_item_line_number", new TableInfo.Column("trolley_item_line_number", "TEXT", true, 0, null, 1));
                map4.put("trolley_item_product_id", new TableInfo.Column("trolley_item_product_id", "TEXT", false, 0, null, 1));
                map4.put("can_substitute", new TableInfo.Column("can_substitute", "INTEGER", true, 0, null, 1));
                // Default "0" together with the NOT NULL flag matches substitutions_prohibited
                // INTEGER NOT NULL DEFAULT 0.
                map4.put("substitutions_prohibited", new TableInfo.Column("substitutions_prohibited", "INTEGER", true, 0, "0", 1));
                map4.put("note_to_shopper", new TableInfo.Column("note_to_shopper", "TEXT", false, 0, null, 1));
                map4.put("personalised_message", new TableInfo.Column("personalised_message", "TEXT", false, 0, null, 1));
                map4.put("max_personalised_message_length", new TableInfo.Column("max_personalised_message_length", "INTEGER", true, 0, null, 1));
                map4.put("reserved_quantity", new TableInfo.Column("reserved_quantity", "REAL", false, 0, null, 1));
                map4.put("triggered_promotions", new TableInfo.Column("triggered_promotions", "TEXT", false, 0, null, 1));
                map4.put("trolley_item_id", new TableInfo.Column("trolley_item_id", "INTEGER", true, 0, null, 1));
                map4.put("untriggered_promotions", new TableInfo.Column("untriggered_promotions", "TEXT", false, 0, null, 1));
                map4.put("has_local_changes", new TableInfo.Column("has_local_changes", "INTEGER", true, 0, null, 1));
                map4.put("is_dirty", new TableInfo.Column("is_dirty", "INTEGER", true, 0, null, 1));
                map4.put("trolley_item_quantity_amount", new TableInfo.Column("trolley_item_quantity_amount", "REAL", true, 0, null, 1));
                map4.put("trolley_item_quantity_uom", new TableInfo.Column("trolley_item_quantity_uom", "TEXT", false, 0, null, 1));
                map4.put("trolley_item_total_price_amount", new TableInfo.Column("trolley_item_total_price_amount", "REAL", false, 0, null, 1));
                map4.put("trolley_item_total_price_currency_code", new TableInfo.Column("trolley_item_total_price_currency_code", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
                // action, then child and parent columns. "CASCADE", "NO ACTION" therefore reads as
                // ON DELETE CASCADE with ON UPDATE NO ACTION, the reverse of the order in the SQL
                // text.
                hashSet3.add(new TableInfo.ForeignKey("TrolleyEntity", "CASCADE", "NO ACTION", Arrays.asList("trolley_id"), Arrays.asList("internal_id")));
                HashSet hashSet4 = new HashSet(1);
                // true marks the index unique, matching CREATE UNIQUE INDEX, with one "ASC" per
                // indexed column in the same order as the columns.
                hashSet4.add(new TableInfo.Index("index_TrolleyItemEntity_trolley_id_internal_item_id", true, Arrays.asList("trolley_id", "internal_item_id"), Arrays.asList("ASC", "ASC")));
                TableInfo expected4 = new TableInfo("TrolleyItemEntity", map4, hashSet3, hashSet4);
                TableInfo found4 = TableInfo.read(db, "TrolleyItemEntity");
                if (!expected4.equals(found4)) {
                    return new RoomOpenHelper.ValidationResult(false, "TrolleyItemEntity(com.alrato.sdk.services.orders.model.entities.TrolleyItemEntity).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
                }
                // Expected columns for ConflictEntity.
                HashMap map5 = new HashMap(25);
                map5.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, 1));
                map5.put("trolley_id", new TableInfo.Column("trolley_id", "INTEGER", true, 0, null, 1));
                // line_number, not itemId, carries primary-key position 1, mirroring PRIMARY
                // KEY(`line_number`); itemId is a nullable INTEGER with no key role.
                map5.put("line_number", new TableInfo.Column("line_number", "TEXT", true, 1, null, 1));
                map5.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
                map5.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
                map5.put("conflict_type", new TableInfo.Column("conflict_type", "TEXT", false, 0, null, 1));
                map5.put("prohibited_actions", new TableInfo.Column("prohibited_actions", "TEXT", false, 0, null, 1));
                map5.put("resolution_actions", new TableInfo.Column("resolution_actions", "TEXT", false, 0, null, 1));
                map5.put("outOfStock", new TableInfo.Column("outOfStock", "INTEGER", true, 0, null, 1));
                map5.put("is_dirty", new TableInfo.Column("is_dirty", "INTEGER", true, 0, null, 1));
                map5.put("enforced_earliest_slot_date", new TableInfo.Column("enforced_earliest_slot_date", "TEXT", false, 0, null, 1));
                map5.put("suggested_earliest_slot_date", new TableInfo.Column("suggested_earliest_slot_date", "TEXT", false, 0, null, 1));
                // next_slot_date is nullable yet has the default text "''", matching TEXT DEFAULT
                // '' with no NOT NULL.
                map5.put("next_slot_date", new TableInfo.Column("next_slot_date", "TEXT", false, 0, "''", 1));
                map5.put("conflict_message_title", new TableInfo.Column("conflict_message_title", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_long_group", new TableInfo.Column("conflict_message_long_group", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_trigger", new TableInfo.Column("conflict_message_trigger", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_long_item", new TableInfo.Column("conflict_message_long_item", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_short_item", new TableInfo.Column("conflict_message_short_item", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_dismissal", new TableInfo.Column("conflict_message_dismissal", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_reason", new TableInfo.Column("conflict_message_reason", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_change_slot_date", new TableInfo.Column("conflict_message_change_slot_date", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_change_slot_type", new TableInfo.Column("conflict_message_change_slot_type", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_remove_item", new TableInfo.Column("conflict_message_remove_item", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_change_quantity", new TableInfo.Column("conflict_message_change_quantity", "TEXT", false, 0, null, 1));
                map5.put("conflict_message_book_slot", new TableInfo.Column("conflict_message_book_slot", "TEXT", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(1);
                // Same parent and actions as the TrolleyItemEntity key, so removing a trolley
                // clears its conflicts as well as its items.
                hashSet5.add(new TableInfo.ForeignKey("TrolleyEntity", "CASCADE", "NO ACTION", Arrays.asList("trolley_id"), Arrays.asList("internal_id")));
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_ConflictEntity_trolley_id_line_number", true, Arrays.asList("trolley_id", "line_number"), Arrays.asList("ASC", "ASC")));
                TableInfo expected5 = new TableInfo("ConflictEntity", map5, hashSet5, hashSet6);
                TableInfo found5 = TableInfo.read(db, "ConflictEntity");
                if (!expected5.equals(found5)) {
                    return new RoomOpenHelper.ValidationResult(false, "ConflictEntity(com.alrato.sdk.services.orders.model.entities.ConflictEntity).\n Expected:\n" + expected5 + "\n Found:\n" + found5);
                }
                // Expected columns for CachedCategory, whose key spans two columns.
                HashMap map6 = new HashMap(4);
                // Default "''" for category_id matches NOT NULL DEFAULT '' in the SQL.
                map6.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, "''", 1));
                // Positions 1 and 2 give the key column order, product_line_number first and
                // category_name second, exactly as in PRIMARY KEY(`product_line_number`,
                // `category_name`). Swapping them would fail the comparison even though the same
                // columns form the key.
                map6.put("product_line_number", new TableInfo.Column("product_line_number", "TEXT", true, 1, null, 1));
                map6.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 2, null, 1));
                map6.put("category_taxonomy_level", new TableInfo.Column("category_taxonomy_level", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(1);
                // Links product_line_number to product_details_line_number of CachedProductDetail
                // with delete cascade and no update action.
                hashSet7.add(new TableInfo.ForeignKey("CachedProductDetail", "CASCADE", "NO ACTION", Arrays.asList("product_line_number"), Arrays.asList("product_details_line_number")));
                // Two non-unique indexes, one per column, each named as in createAllTables.
                HashSet hashSet8 = new HashSet(2);
                hashSet8.add(new TableInfo.Index("index_CachedCategory_product_line_number", false, Arrays.asList("product_line_number"), Arrays.asList("ASC")));
                hashSet8.add(new TableInfo.Index("index_CachedCategory_category_name", false, Arrays.asList("category_name"), Arrays.asList("ASC")));
                TableInfo expected6 = new TableInfo("CachedCategory", map6, hashSet7, hashSet8);
                TableInfo found6 = TableInfo.read(db, "CachedCategory");
                if (!expected6.equals(found6)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCategory(com.alrato.sdk.services.orders.model.entities.CachedCategory).\n Expected:\n" + expected6 + "\n Found:\n" + found6);
                }
                // Expected columns for SlotInfoEntity, keyed on customerId.
                HashMap map7 = new HashMap(15);
                map7.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, 1));
                map7.put("slot_type", new TableInfo.Column("slot_type", "TEXT", true, 0, null, 1));
                map7.put("branch_id", new TableInfo.Column("branch_id", "TEXT", true, 0, null, 1));
                map7.put("slot_date", new TableInfo.Column("slot_date", "TEXT", true, 0, null, 1));
                map7.put("slot_start_time", new TableInfo.Column("slot_start_time", "TEXT", false, 0, null, 1));
                map7.put("slot_end_time", new TableInfo.Column("slot_end_time", "TEXT", false, 0, null, 1));
                map7.put("slot_expiry_time", new TableInfo.Column("slot_expiry_time", "TEXT", false, 0, null, 1));
                map7.put("address_name", new TableInfo.Column("address_name", "TEXT", false, 0, null, 1));
                map7.put("address_postcode", new TableInfo.Column("address_postcode", "TEXT", false, 0, null, 1));
                map7.put("address_id", new TableInfo.Column("address_id", "TEXT", false, 0, null, 1));
                map7.put("substitution_pref", new TableInfo.Column("substitution_pref", "INTEGER", true, 0, null, 1));
                map7.put("amend_order_cut_off", new TableInfo.Column("amend_order_cut_off", "TEXT", false, 0, null, 1));
                // The default is given with its quotes, "'DEFAULT_GRID'", because it is compared
                // as SQL literal text.
                map7.put("slot_grid_type", new TableInfo.Column("slot_grid_type", "TEXT", true, 0, "'DEFAULT_GRID'", 1));
                map7.put("delivery_charge_amount", new TableInfo.Column("delivery_charge_amount", "REAL", false, 0, null, 1));
                map7.put("delivery_charge_currency_code", new TableInfo.Column("delivery_charge_currency_code", "TEXT", false, 0, null, 1));
                TableInfo expected7 = new TableInfo("SlotInfoEntity", map7, new HashSet(0), new HashSet(0));
                TableInfo found7 = TableInfo.read(db, "SlotInfoEntity");
                if (!expected7.equals(found7)) {
                    return new RoomOpenHelper.ValidationResult(false, "SlotInfoEntity(com.alrato.sdk.services.customer.model.entities.SlotInfoEntity).\n Expected:\n" + expected7 + "\n Found:\n" + found7);
                }
                // Expected columns for AddressEntity; only address_id and post_code are NOT NULL.
                HashMap map8 = new HashMap(12);
                map8.put("address_id", new TableInfo.Column("address_id", "TEXT", true, 1, null, 1));
                map8.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                map8.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                map8.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                map8.put("telephone", new TableInfo.Column("telephone", "TEXT", false, 0, null, 1));
                map8.put("address_first_line", new TableInfo.Column("address_first_line", "TEXT", false, 0, null, 1));
                map8.put("address_second_line", new TableInfo.Column("address_second_line", "TEXT", false, 0, null, 1));
                map8.put("address_third_line", new TableInfo.Column("address_third_line", "TEXT", false, 0, null, 1));
                map8.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                map8.put("county", new TableInfo.Column("county", "TEXT", false, 0, null, 1));
                map8.put("post_code", new TableInfo.Column("post_code", "TEXT", true, 0, null, 1));
                map8.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
                TableInfo expected8 = new TableInfo("AddressEntity", map8, new HashSet(0), new HashSet(0));
                TableInfo found8 = TableInfo.read(db, "AddressEntity");
                if (!expected8.equals(found8)) {
                    return new RoomOpenHelper.ValidationResult(false, "AddressEntity(com.alrato.sdk.services.customer.model.entities.AddressEntity).\n Expected:\n" + expected8 + "\n Found:\n" + found8);
                }
                // Expected columns for CachedOrder, keyed on order_id.
                HashMap map9 = new HashMap(31);
                map9.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, 1));
                map9.put("order_type", new TableInfo.Column("order_type", "TEXT", true, 0, null, 1));
                map9.put("slot_type", new TableInfo.Column("slot_type", "TEXT", false, 0, null, 1));
                map9.put("slot_branch", new TableInfo.Column("slot_branch", "INTEGER", true, 0, null, 1));
                map9.put("slot_date", new TableInfo.Column("slot_date", "TEXT", true, 0, null, 1));
                map9.put("slot_start_time", new TableInfo.Column("slot_start_time", "TEXT", true, 0, null, 1));
                map9.put("slot_end_time", new TableInfo.Column("slot_end_time", "TEXT", true, 0, null, 1));
                map9.put("order_amendable", new TableInfo.Column("order_amendable", "INTEGER", true, 0, null, 1));
                map9.put("order_estimated_total_price", new TableInfo.Column("order_estimated_total_price", "TEXT", false, 0, null, 1));
                map9.put("order_actual_total_price", new TableInfo.Column("order_actual_total_price", "TEXT", false, 0, null, 1));
                map9.put("order_estimated_price_to_pay", new TableInfo.Column("order_estimated_price_to_pay", "TEXT", false, 0, null, 1));
                map9.put("number_of_items", new TableInfo.Column("number_of_items", "INTEGER", true, 0, null, 1));
                map9.put("order_creation_timestamp", new TableInfo.Column("order_creation_timestamp", "TEXT", true, 0, null, 1));
                map9.put("order_last_updated_timestamp", new TableInfo.Column("order_last_updated_timestamp", "TEXT", true, 0, null, 1));
                map9.put("order_cut_off_timestamp", new TableInfo.Column("order_cut_off_timestamp", "TEXT", false, 0, null, 1));
                map9.put("order_status", new TableInfo.Column("order_status", "TEXT", true, 0, null, 1));
                map9.put("order_is_cancellable", new TableInfo.Column("order_is_cancellable", "INTEGER", false, 0, null, 1));
                map9.put("branch_name", new TableInfo.Column("branch_name", "TEXT", true, 0, null, 1));
                map9.put("has_turkey", new TableInfo.Column("has_turkey", "INTEGER", true, 0, "0", 1));
                map9.put("has_entertaining_items", new TableInfo.Column("has_entertaining_items", "INTEGER", true, 0, "0", 1));
                // order_lines expects the default text "'[]'", the quoted literal from DEFAULT
                // '[]'.
                map9.put("order_lines", new TableInfo.Column("order_lines", "TEXT", true, 0, "'[]'", 1));
                map9.put("order_address_id", new TableInfo.Column("order_address_id", "TEXT", false, 0, null, 1));
                map9.put("order_line1", new TableInfo.Column("order_line1", "TEXT", true, 0, null, 1));
                map9.put("order_line2", new TableInfo.Column("order_line2", "TEXT", false, 0, null, 1));
                map9.put("order_line3", new TableInfo.Column("order_line3", "TEXT", false, 0, null, 1));
                map9.put("order_postalCode", new TableInfo.Column("order_postalCode", "TEXT", true, 0, null, 1));
                map9.put("order_town", new TableInfo.Column("order_town", "TEXT", false, 0, null, 1));
                map9.put("order_region", new TableInfo.Column("order_region", "TEXT", false, 0, null, 1));
                map9.put("order_country", new TableInfo.Column("order_country", "TEXT", false, 0, null, 1));
                // Both warning columns expect the text NULL as their default, matching their
                // explicit DEFAULT NULL.
                map9.put("order_warning_type", new TableInfo.Column("order_warning_type", "TEXT", false, 0, "NULL", 1));
                map9.put("order_warning_resolution_action", new TableInfo.Column("order_warning_resolution_action", "TEXT", false, 0, "NULL", 1));
                TableInfo expected9 = new TableInfo("CachedOrder", map9, new HashSet(0), new HashSet(0));
                TableInfo found9 = TableInfo.read(db, "CachedOrder");
                if (!expected9.equals(found9)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedOrder(com.alrato.sdk.services.orders.local.model.CachedOrder).\n Expected:\n" + expected9 + "\n Found:\n" + found9);
                }
                // Expected columns for CachedHomeModule, keyed on the AUTOINCREMENT
                // home_module_id.
                HashMap map10 = new HashMap(17);
                map10.put("home_module_id", new TableInfo.Column("home_module_id", "INTEGER", true, 1, null, 1));
                map10.put("module_theme", new TableInfo.Column("module_theme", "TEXT", true, 0, null, 1));
                map10.put("module_badge", new TableInfo.Column("module_badge", "TEXT", false, 0, null, 1));
                map10.put("module_call_to_action_text", new TableInfo.Column("module_call_to_action_text", "TEXT", false, 0, null, 1));
                map10.put("module_call_to_action_style", new TableInfo.Column("module_call_to_action_style", "TEXT", false, 0, null, 1));
                map10.put("module_heading", new TableInfo.Column("module_heading", "TEXT", false, 0, null, 1));
                map10.put("module_heading_style", new TableInfo.Column("module_heading_style", "TEXT", false, 0, null, 1));
                map10.put("module_sub_heading", new TableInfo.Column("module_sub_heading", "TEXT", false, 0, null, 1));
                map10.put("module_sub_heading_style", new TableInfo.Column("module_sub_heading_style", "TEXT", false, 0, null, 1));
                map10.put("module_link", new TableInfo.Column("module_link", "TEXT", false, 0, null, 1));
                map10.put("module_name", new TableInfo.Column("module_name", "TEXT", false, 0, null, 1));
                map10.put("is_fallback_card", new TableInfo.Column("is_fallback_card", "INTEGER", true, 0, null, 1));
                map10.put("fallbackImage", new TableInfo.Column("fallbackImage", "TEXT", true, 0, null, 1));
                map10.put("smallImage", new TableInfo.Column("smallImage", "TEXT", false, 0, null, 1));
                map10.put("mediumImage", new TableInfo.Column("mediumImage", "TEXT", false, 0, null, 1));
                map10.put("largeImage", new TableInfo.Column("largeImage", "TEXT", false, 0, null, 1));
                map10.put("xlImage", new TableInfo.Column("xlImage", "TEXT", false, 0, null, 1));
                TableInfo expected10 = new TableInfo("CachedHomeModule", map10, new HashSet(0), new HashSet(0));
                TableInfo found10 = TableInfo.read(db, "CachedHomeModule");
                if (!expected10.equals(found10)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedHomeModule(com.alrato.sdk.services.homemodules.local.entities.CachedHomeModule).\n Expected:\n" + expected10 + "\n Found:\n" + found10);
                }
                // Expected columns for DeliveryEventEntity, both of which belong to the key.
                HashMap map11 = new HashMap(2);
                // Positions 1 and 2 reflect PRIMARY KEY(`calendarEventId`, `orderId`); both
                // columns are NOT NULL.
                map11.put("calendarEventId", new TableInfo.Column("calendarEventId", "INTEGER", true, 1, null, 1));
                map11.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 2, null, 1));
                TableInfo expected11 = new TableInfo("DeliveryEventEntity", map11, new HashSet(0), new HashSet(0));
                TableInfo found11 = TableInfo.read(db, "DeliveryEventEntity");
                if (!expected11.equals(found11)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeliveryEventEntity(com.alrato.sdk.services.calendar.DeliveryEventEntity).\n Expected:\n" + expected11 + "\n Found:\n" + found11);
                }
                // Expected columns for DeliveryTrackEntity, keyed on customer_order_id.
                HashMap map12 = new HashMap(5);
                map12.put("customer_order_id", new TableInfo.Column("customer_order_id", "TEXT", true, 1, null, 1));
                map12.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                // The ETA columns expect "''" and driverName expects NULL, mirroring their
                // different DEFAULT clauses.
                map12.put("eta_start_time", new TableInfo.Column("eta_start_time", "TEXT", false, 0, "''", 1));
                map12.put("eta_end_time", new TableInfo.Column("eta_end_time", "TEXT", false, 0, "''", 1));
                map12.put("driverName", new TableInfo.Column("driverName", "TEXT", false, 0, "NULL", 1));
                TableInfo expected12 = new TableInfo("DeliveryTrackEntity", map12, new HashSet(0), new HashSet(0));
                TableInfo found12 = TableInfo.read(db, "DeliveryTrackEntity");
                if (!expected12.equals(found12)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeliveryTrackEntity(com.alrato.sdk.services.deliverytrack.cache.model.DeliveryTrackEntity).\n Expected:\n" + expected12 + "\n Found:\n" + found12);
                }
                // Expected columns for CachedShoppingList; all three are NOT NULL.
                HashMap map13 = new HashMap(3);
                map13.put("shopping_list_id", new TableInfo.Column("shopping_list_id", "INTEGER", true, 1, null, 1));
                map13.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
                map13.put("are_ticked_items_visible", new TableInfo.Column("are_ticked_items_visible", "INTEGER", true, 0, null, 1));
                TableInfo expected13 = new TableInfo("CachedShoppingList", map13, new HashSet(0), new HashSet(0));
                TableInfo found13 = TableInfo.read(db, "CachedShoppingList");
                if (!expected13.equals(found13)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedShoppingList(com.alrato.sdk.services.shoppinglist.local.entities.CachedShoppingList).\n Expected:\n" + expected13 + "\n Found:\n" + found13);
                }
                // Expected columns for CachedShoppingListItem. The empty foreign-key set matches
                // the missing FOREIGN KEY clause; adding one to the SQL needs a matching
                // ForeignKey entry here.
                HashMap map14 = new HashMap(5);
                map14.put("shopping_list_item_id", new TableInfo.Column("shopping_list_item_id", "INTEGER", true, 1, null, 1));
                map14.put("shopping_list_id", new TableInfo.Column("shopping_list_id", "INTEGER", true, 0, null, 1));
                map14.put("list_index", new TableInfo.Column("list_index", "INTEGER", true, 0, null, 1));
                map14.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                map14.put("is_ticked", new TableInfo.Column("is_ticked", "INTEGER", true, 0, null, 1));
                TableInfo expected14 = new TableInfo("CachedShoppingListItem", map14, new HashSet(0), new HashSet(0));
                TableInfo found14 = TableInfo.read(db, "CachedShoppingListItem");
                if (!expected14.equals(found14)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedShoppingListItem(com.alrato.sdk.services.shoppinglist.local.entities.CachedShoppingListItem).\n Expected:\n" + expected14 + "\n Found:\n" + found14);
                }
                // Expected columns for CachedPushNotification, keyed on id.
                HashMap map15 = new HashMap(11);
                map15.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map15.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
                map15.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                map15.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                map15.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, 1));
                map15.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, 1));
                map15.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, 1));
                map15.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                map15.put("auto_cancel", new TableInfo.Column("auto_cancel", "INTEGER", true, 0, null, 1));
                map15.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, 1));
                map15.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, 1));
                TableInfo expected15 = new TableInfo("CachedPushNotification", map15, new HashSet(0), new HashSet(0));
                TableInfo found15 = TableInfo.read(db, "CachedPushNotification");
                if (!expected15.equals(found15)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedPushNotification(com.alrato.sdk.services.pushnotifications.local.entities.CachedPushNotification).\n Expected:\n" + expected15 + "\n Found:\n" + found15);
                }
                // Expected columns for CachedHomeContent, keyed on home_content_id.
                HashMap map16 = new HashMap(16);
                map16.put("home_content_id", new TableInfo.Column("home_content_id", "INTEGER", true, 1, null, 1));
                map16.put("dynamic_image_url", new TableInfo.Column("dynamic_image_url", "TEXT", true, 0, null, 1));
                // The four carousel columns are NOT NULL with "''" defaults, while the
                // christmas_advert_ columns below are nullable with NULL defaults.
                map16.put("categories_carousel_title", new TableInfo.Column("categories_carousel_title", "TEXT", true, 0, "''", 1));
                map16.put("categories_carousel_items", new TableInfo.Column("categories_carousel_items", "TEXT", true, 0, "''", 1));
                map16.put("content_cards_carousel_title", new TableInfo.Column("content_cards_carousel_title", "TEXT", true, 0, "''", 1));
                map16.put("content_cards_carousel_items", new TableInfo.Column("content_cards_carousel_items", "TEXT", true, 0, "''", 1));
                map16.put("christmas_advert_name", new TableInfo.Column("christmas_advert_name", "TEXT", false, 0, "NULL", 1));
                map16.put("christmas_advert_position", new TableInfo.Column("christmas_advert_position", "INTEGER", false, 0, "NULL", 1));
                map16.put("christmas_advert_header", new TableInfo.Column("christmas_advert_header", "TEXT", false, 0, "NULL", 1));
                map16.put("christmas_advert_cta_text", new TableInfo.Column("christmas_advert_cta_text", "TEXT", false, 0, "NULL", 1));
                map16.put("christmas_advert_cta_link", new TableInfo.Column("christmas_advert_cta_link", "TEXT", false, 0, "NULL", 1));
                map16.put("christmas_advert_thumbnail_url", new TableInfo.Column("christmas_advert_thumbnail_url", "TEXT", false, 0, "NULL", 1));
                map16.put("christmas_advert_video_url", new TableInfo.Column("christmas_advert_video_url", "TEXT", false, 0, "NULL", 1));
                map16.put("christmas_advert_small_card_carousel_id", new TableInfo.Column("christmas_advert_small_card_carousel_id", "INTEGER", false, 0, "NULL", 1));
                map16.put("christmas_advert_small_card_carousel_title", new TableInfo.Column("christmas_advert_small_card_carousel_title", "TEXT", false, 0, "NULL", 1));
                map16.put("christmas_advert_small_card_carousel_items", new TableInfo.Column("christmas_advert_small_card_carousel_items", "TEXT", false, 0, "NULL", 1));
                TableInfo expected16 = new TableInfo("CachedHomeContent", map16, new HashSet(0), new HashSet(0));
                TableInfo found16 = TableInfo.read(db, "CachedHomeContent");
                if (!expected16.equals(found16)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedHomeContent(com.alrato.sdk.services.content.persistence.model.CachedHomeContent).\n Expected:\n" + expected16 + "\n Found:\n" + found16);
                }
                // Expected columns for CachedVoucher, keyed on the TEXT id.
                HashMap map17 = new HashMap(24);
                map17.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                map17.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map17.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                // state expects "'DEFAULT'", originalCategory "''" and isSponsored "0", each being
                // the literal from its DEFAULT clause.
                map17.put("state", new TableInfo.Column("state", "TEXT", true, 0, "'DEFAULT'", 1));
                map17.put("supportedCategory", new TableInfo.Column("supportedCategory", "TEXT", true, 0, null, 1));
                map17.put("originalCategory", new TableInfo.Column("originalCategory", "TEXT", true, 0, "''", 1));
                map17.put("usageChannel", new TableInfo.Column("usageChannel", "TEXT", false, 0, null, 1));
                map17.put("userBarcode", new TableInfo.Column("userBarcode", "TEXT", false, 0, null, 1));
                map17.put("promoCode", new TableInfo.Column("promoCode", "TEXT", true, 0, null, 1));
                map17.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, 1));
                map17.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
                map17.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, 1));
                map17.put("isSponsored", new TableInfo.Column("isSponsored", "INTEGER", true, 0, "0", 1));
                map17.put("chooseByDate", new TableInfo.Column("chooseByDate", "TEXT", false, 0, null, 1));
                map17.put("product_info_lineNumber", new TableInfo.Column("product_info_lineNumber", "TEXT", false, 0, null, 1));
                map17.put("product_info_productId", new TableInfo.Column("product_info_productId", "TEXT", false, 0, null, 1));
                map17.put("product_info_name", new TableInfo.Column("product_info_name", "TEXT", false, 0, null, 1));
                map17.put("product_info_image", new TableInfo.Column("product_info_image", "TEXT", false, 0, null, 1));
                map17.put("product_info_isFavourite", new TableInfo.Column("product_info_isFavourite", "INTEGER", false, 0, null, 1));
                map17.put("product_info_price", new TableInfo.Column("product_info_price", "REAL", false, 0, null, 1));
                map17.put("product_info_sponsorshipId", new TableInfo.Column("product_info_sponsorshipId", "TEXT", false, 0, null, 1));
                map17.put("product_info_packageSize", new TableInfo.Column("product_info_packageSize", "TEXT", false, 0, null, 1));
                map17.put("product_info_hasPromotion", new TableInfo.Column("product_info_hasPromotion", "INTEGER", false, 0, null, 1));
                map17.put("product_info_promotionDescription", new TableInfo.Column("product_info_promotionDescription", "TEXT", false, 0, null, 1));
                TableInfo expected17 = new TableInfo("CachedVoucher", map17, new HashSet(0), new HashSet(0));
                TableInfo found17 = TableInfo.read(db, "CachedVoucher");
                if (!expected17.equals(found17)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedVoucher(com.alrato.sdk.services.incentiveoffers.cache.model.CachedVoucher).\n Expected:\n" + expected17 + "\n Found:\n" + found17);
                }
                // Expected columns for CachedCaldeTiaShop, keyed on shop_id.
                HashMap map18 = new HashMap(9);
                map18.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 1, null, 1));
                map18.put("branch_id", new TableInfo.Column("branch_id", "TEXT", true, 0, null, 1));
                map18.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
                map18.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0, null, 1));
                map18.put("rescan_id", new TableInfo.Column("rescan_id", "TEXT", false, 0, null, 1));
                map18.put("shop_status", new TableInfo.Column("shop_status", "TEXT", true, 0, null, 1));
                // Three nullable columns whose default is the explicit text NULL.
                map18.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, "NULL", 1));
                map18.put("end_of_transaction_code", new TableInfo.Column("end_of_transaction_code", "TEXT", false, 0, "NULL", 1));
                map18.put("end_of_transaction_type", new TableInfo.Column("end_of_transaction_type", "TEXT", false, 0, "NULL", 1));
                TableInfo expected18 = new TableInfo("CachedCaldeTiaShop", map18, new HashSet(0), new HashSet(0));
                TableInfo found18 = TableInfo.read(db, "CachedCaldeTiaShop");
                if (!expected18.equals(found18)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCaldeTiaShop(com.alrato.sdk.caldetia.persistence.database.entities.CachedCaldeTiaShop).\n Expected:\n" + expected18 + "\n Found:\n" + found18);
                }
                // Expected columns for CachedCaldeTiaShopTrolley, keyed on trolley_id.
                HashMap map19 = new HashMap(6);
                map19.put("trolley_id", new TableInfo.Column("trolley_id", "TEXT", true, 1, null, 1));
                map19.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 0, null, 1));
                map19.put("trolley_totals_savings_amount", new TableInfo.Column("trolley_totals_savings_amount", "REAL", true, 0, null, 1));
                map19.put("trolley_totals_savings_currency_code", new TableInfo.Column("trolley_totals_savings_currency_code", "TEXT", true, 0, null, 1));
                map19.put("trolley_totals_total_estimated_cost_amount", new TableInfo.Column("trolley_totals_total_estimated_cost_amount", "REAL", true, 0, null, 1));
                map19.put("trolley_totals_total_estimated_cost_currency_code", new TableInfo.Column("trolley_totals_total_estimated_cost_currency_code", "TEXT", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(1);
                // Both actions are "CASCADE" here, matching ON UPDATE CASCADE ON DELETE CASCADE
                // toward CachedCaldeTiaShop.shop_id.
                hashSet9.add(new TableInfo.ForeignKey("CachedCaldeTiaShop", "CASCADE", "CASCADE", Arrays.asList("shop_id"), Arrays.asList("shop_id")));
                HashSet hashSet10 = new HashSet(1);
                // Unique index on shop_id: the expected form of the one-trolley-per-shop rule.
                hashSet10.add(new TableInfo.Index("index_CachedCaldeTiaShopTrolley_shop_id", true, Arrays.asList("shop_id"), Arrays.asList("ASC")));
                TableInfo expected19 = new TableInfo("CachedCaldeTiaShopTrolley", map19, hashSet9, hashSet10);
                TableInfo found19 = TableInfo.read(db, "CachedCaldeTiaShopTrolley");
                if (!expected19.equals(found19)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCaldeTiaShopTrolley(com.alrato.sdk.caldetia.persistence.database.entities.CachedCaldeTiaShopTrolley).\n Expected:\n" + expected19 + "\n Found:\n" + found19);
                }
                // Expected columns for CachedCaldeTiaShopTrolleyItem.
                HashMap map20 = new HashMap(16);
                // internal_id is TEXT here, unlike the INTEGER internal_id of TrolleyEntity; the
                // two tables share only the column name.
                map20.put("internal_id", new TableInfo.Column("internal_id", "TEXT", true, 1, null, 1));
                map20.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
                map20.put("ean", new TableInfo.Column("ean", "TEXT", true, 0, null, 1));
                // trolley_id carries key position 2, after internal_id at position 1, matching
                // PRIMARY KEY(`internal_id`, `trolley_id`).
                map20.put("trolley_id", new TableInfo.Column("trolley_id", "TEXT", true, 2, null, 1));
                map20.put("line_number", new TableInfo.Column("line_number", "TEXT", true, 0, null, 1));
                map20.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                map20.put("small_image_url", new TableInfo.Column("small_image_url", "TEXT", true, 0, null, 1));
                map20.put("product_type", new TableInfo.Column("product_type", "TEXT", true, 0, null, 1));
                // barcode_format expects "'EAN_13'", the quoted default from the SQL.
                map20.put("barcode_format", new TableInfo.Column("barcode_format", "TEXT", true, 0, "'EAN_13'", 1));
                map20.put("price_amount", new TableInfo.Column("price_amount", "REAL", false, 0, null, 1));
                map20.put("price_currency_code", new TableInfo.Column("price_currency_code", "TEXT", false, 0, null, 1));
                map20.put("quantity_amount", new TableInfo.Column("quantity_amount", "REAL", true, 0, null, 1));
                map20.put("quantity_uom", new TableInfo.Column("quantity_uom", "TEXT", true, 0, null, 1));
                map20.put("promotion_id", new TableInfo.Column("promotion_id", "TEXT", false, 0, null, 1));
                map20.put("promotion_description", new TableInfo.Column("promotion_description", "TEXT", false, 0, null, 1));
                map20.put("promotion_status", new TableInfo.Column("promotion_status", "TEXT", false, 0, null, 1));
                HashSet hashSet11 = new HashSet(1);
                // Points at CachedCaldeTiaShopTrolley.trolley_id with cascading delete and update.
                hashSet11.add(new TableInfo.ForeignKey("CachedCaldeTiaShopTrolley", "CASCADE", "CASCADE", Arrays.asList("trolley_id"), Arrays.asList("trolley_id")));
                HashSet hashSet12 = new HashSet(1);
                hashSet12.add(new TableInfo.Index("index_CachedCaldeTiaShopTrolleyItem_trolley_id", false, Arrays.asList("trolley_id"), Arrays.asList("ASC")));
                TableInfo expected20 = new TableInfo("CachedCaldeTiaShopTrolleyItem", map20, hashSet11, hashSet12);
                TableInfo found20 = TableInfo.read(db, "CachedCaldeTiaShopTrolleyItem");
                if (!expected20.equals(found20)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedCaldeTiaShopTrolleyItem(com.alrato.sdk.caldetia.persistence.database.entities.CachedCaldeTiaShopTrolleyItem).\n Expected:\n" + expected20 + "\n Found:\n" + found20);
                }
                // Expected columns for CachedTaxonomyCategory; all three are NOT NULL.
                HashMap map21 = new HashMap(3);
                map21.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                map21.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map21.put("child_categories", new TableInfo.Column("child_categories", "TEXT", true, 0, null, 1));
                TableInfo expected21 = new TableInfo("CachedTaxonomyCategory", map21, new HashSet(0), new HashSet(0));
                TableInfo found21 = TableInfo.read(db, "CachedTaxonomyCategory");
                if (!expected21.equals(found21)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedTaxonomyCategory(com.alrato.sdk.services.taxonomy.cache.model.CachedTaxonomyCategory).\n Expected:\n" + expected21 + "\n Found:\n" + found21);
                }
                // Expected columns for CachedVoucherSelectionCounters; only id is NOT NULL.
                HashMap map22 = new HashMap(4);
                map22.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                map22.put("total_picks", new TableInfo.Column("total_picks", "INTEGER", false, 0, null, 1));
                map22.put("remaining_picks", new TableInfo.Column("remaining_picks", "INTEGER", false, 0, null, 1));
                map22.put("locked_or_used_picks", new TableInfo.Column("locked_or_used_picks", "INTEGER", false, 0, null, 1));
                TableInfo expected22 = new TableInfo("CachedVoucherSelectionCounters", map22, new HashSet(0), new HashSet(0));
                TableInfo found22 = TableInfo.read(db, "CachedVoucherSelectionCounters");
                if (!expected22.equals(found22)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedVoucherSelectionCounters(com.alrato.sdk.services.incentiveoffers.cache.model.CachedVoucherSelectionCounters).\n Expected:\n" + expected22 + "\n Found:\n" + found22);
                }
                // Reached only when all twenty-two tables matched, so the result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fc13bc24906380570f0ccd7d16d39947", "6da1ab551778a73a89aeaebf6eac769c");
        // Builds the helper configuration from the context and database name Room was given, with
        // RoomOpenHelper as the callback, so create, upgrade and open events all reach the
        // delegate above. A null name asks SupportSQLite for an in-memory database.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openCallback).build();
        // The factory comes from the configuration, so whoever built that configuration chooses
        // the SQLite implementation, and with it the kind of handle the delegate receives.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Returns the migration steps Room uses alongside any supplied migrations, creating fresh
     * objects on every call. The map of spec instances is not consulted, which fits
     * getRequiredAutoMigrationSpecs asking for none.
     */
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Room picks the path from an older version up to 113 by each step's start and end
        // versions, not by its place in this list.
        return Arrays.asList(new n_2(), new o_2(), new p_2(), new q(), new r_2(), new s_2(), new t_2(), new u_2(), new v_2(), new w_2(), new x_2(), new y_2(), new z_2(), new a0_2(), new b0_2(), new c0_2(), new d0_2(), new e0_2(), new f0_2(), new g0_2(), new h0_2(), new i0_2(), new j0_2(), new k0_2(), new l0_2(), new m0_2(), new com.alrato.sdk.persistence.a_2(), new com.alrato.sdk.persistence.b_2(), new com.alrato.sdk.persistence.c_2(), new com.alrato.sdk.persistence.d_2(), new com.alrato.sdk.persistence.e_2(), new com.alrato.sdk.persistence.f_2(), new g_2(), new h_2(), new i_2(), new j_2(), new k_2(), new l_2(), new m_2());
    }

    /**
     * An empty set tells Room that none of the migrations above needs a spec instance from the
     * configuration.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each accessor's declared return type to the converter classes its implementation needs,
     * as returned by a static method on that implementation class. At initialisation Room looks in
     * the configuration for a supplied instance of each listed class and fails if one is missing;
     * an empty list asks for nothing.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each of the nineteen accessor return types appears once as a key, paired with the class
        // its accessor builds. A new accessor needs a key here with its own class's list.
        HashMap map = new HashMap();
        // Y() builds rr0.c_2 for the rr0.b_2 type, so its list comes from rr0.c_2.D(); the other
        // entries pair keys and classes the same way as their accessors.
        map.put(rr0.b_2.class, rr0.c_2.D());
        map.put(qq0.a_2.class, qq0.b_2.n());
        map.put(ds0.b_2.class, ds0.c_2.d());
        map.put(xp0.b_2.class, xp0.d_2.j());
        map.put(fr0.a_2.class, fr0.b_2.h());
        map.put(or0.a_2.class, or0.b_2.p());
        map.put(go0.a_2.class, go0.b_2.f());
        map.put(kp0.a_2.class, kp0.c_2.g());
        map.put(ym0.b_2.class, ym0.c_2.x());
        map.put(ym0.e_2.class, ym0.f_2.m());
        map.put(dq0.c_2.class, dq0.d_2.i());
        map.put(dq0.e_2.class, dq0.f_2.f());
        map.put(co0.e_2.class, co0.f_2.g());
        map.put(is0.c_2.class, is0.d_2.g());
        map.put(is0.e_2.class, is0.f_2.m());
        map.put(is0.a_2.class, is0.b_2.j());
        map.put(hp0.a_2.class, hp0.b_2.f());
        map.put(hp0.c_2.class, hp0.d_2.l());
        map.put(qp0.a_2.class, qp0.b_2.h());
        return map;
    }
}
