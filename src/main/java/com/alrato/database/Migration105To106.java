/*
 * Rebuilds CachedVoucher so that its old `category` column becomes `supportedCategory` and a new
 * `originalCategory` column appears, using a create, copy, drop and rename sequence. Each of the
 * four statements goes through either the instrumented platform path or the plain
 * SupportSQLiteDatabase path, with the same SQL in both, so the two strings must be kept in step.
 * The order is fixed: the copy needs both tables, the drop must come before the rename, and the
 * spec's post-migration hook runs only once the renamed table exists. No index creation or foreign
 * key check follows.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import automigration.AutoMigration105To106Spec;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class Migration105To106 extends androidx.room.migration.Migration {
    /**
     * Kept for the whole migration and called once, after the rename.
     */
    private final androidx.room.migration.AutoMigrationSpec spec = new AutoMigration105To106Spec();

    public Migration105To106() {
        // Ties this migration to the upgrade step from version 105 to 106.
        super(105, 106);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Platform databases go through New Relic's instrumented execSQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // `originalCategory` is not in the INSERT list, so existing vouchers get the empty
            // string. `state` and `isSponsored` have defaults but are copied explicitly, so a NULL
            // in either old column makes the insert fail, since an explicit NULL does not fall
            // back to the default. The `product_info_` columns are all nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supportedCategory` TEXT NOT NULL, `originalCategory` TEXT NOT NULL DEFAULT '', `usageChannel` TEXT, `userBarcode` TEXT, `promoCode` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL DEFAULT 0, `chooseByDate` TEXT, `product_info_lineNumber` TEXT, `product_info_productId` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_isFavourite` INTEGER, `product_info_price` REAL, `product_info_sponsorshipId` TEXT, `product_info_packageSize` TEXT, `product_info_hasPromotion` INTEGER, `product_info_promotionDescription` TEXT, PRIMARY KEY(`id`))");
        } else {
            // The cast goes through Object because the compiler does not allow a direct cast
            // between SupportSQLiteDatabase and the platform class.
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "CREATE TABLE IF NOT EXISTS `_new_CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supportedCategory` TEXT NOT NULL, `originalCategory` TEXT NOT NULL DEFAULT '', `usageChannel` TEXT, `userBarcode` TEXT, `promoCode` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL DEFAULT 0, `chooseByDate` TEXT, `product_info_lineNumber` TEXT, `product_info_productId` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_isFavourite` INTEGER, `product_info_price` REAL, `product_info_sponsorshipId` TEXT, `product_info_packageSize` TEXT, `product_info_hasPromotion` INTEGER, `product_info_promotionDescription` TEXT, PRIMARY KEY(`id`))";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The fifth selected column, `category`, goes into `supportedCategory`, and every
            // other column keeps its name. A duplicate `id`, or a NULL in any NOT NULL column such
            // as `promoCode` or `lastUpdated`, aborts the copy.
            database.execSQL("INSERT INTO `_new_CachedVoucher` (`id`,`name`,`description`,`state`,`supportedCategory`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_isFavourite`,`product_info_price`,`product_info_sponsorshipId`,`product_info_packageSize`,`product_info_hasPromotion`,`product_info_promotionDescription`) SELECT `id`,`name`,`description`,`state`,`category`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_isFavourite`,`product_info_price`,`product_info_sponsorshipId`,`product_info_packageSize`,`product_info_hasPromotion`,`product_info_promotionDescription` FROM `CachedVoucher`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "INSERT INTO `_new_CachedVoucher` (`id`,`name`,`description`,`state`,`supportedCategory`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_isFavourite`,`product_info_price`,`product_info_sponsorshipId`,`product_info_packageSize`,`product_info_hasPromotion`,`product_info_promotionDescription`) SELECT `id`,`name`,`description`,`state`,`category`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_isFavourite`,`product_info_price`,`product_info_sponsorshipId`,`product_info_packageSize`,`product_info_hasPromotion`,`product_info_promotionDescription` FROM `CachedVoucher`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The old rows are gone after this point, so this must stay after the copy.
            database.execSQL("DROP TABLE `CachedVoucher`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "DROP TABLE `CachedVoucher`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Only after this rename does CachedVoucher exist with the new definition.
            database.execSQL("ALTER TABLE `_new_CachedVoucher` RENAME TO `CachedVoucher`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `_new_CachedVoucher` RENAME TO `CachedVoucher`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        // Runs after the rename so the hook works on the final table.
        this.spec.onPostMigrate(database);
    }
}
