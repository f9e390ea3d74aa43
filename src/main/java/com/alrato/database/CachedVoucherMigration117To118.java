/*
 * Upgrades the schema from version 117 to 118 by adding the nullable lineNumber and
 * product_info_isSponsored columns to CachedVoucher and then rebuilding that table under the same
 * name. migrate runs five statements in order: two column additions, creation of a staging table,
 * a row copy, a drop of the old table and a rename. Each statement goes through New Relic's
 * SQLiteInstrumentation when the handle is a framework SQLiteDatabase, and through db.execSQL
 * otherwise. The EmptyMigrationSeven spec's post-migration hook runs last.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import app.database.migrations.EmptyMigrationSeven;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class CachedVoucherMigration117To118 extends Migration {
    /**
     * Used only for its onPostMigrate call at the end of migrate.
     */
    private final AutoMigrationSpec delegate = new EmptyMigrationSeven();

    public CachedVoucherMigration117To118() {
        super(117, 118);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        SQLiteDatabase sqLiteDatabase = (Object) db instanceof SQLiteDatabase ? (SQLiteDatabase) (Object) db : null;
        String sql = "ALTER TABLE `CachedVoucher` ADD COLUMN `lineNumber` TEXT DEFAULT NULL";
        if (sqLiteDatabase == null) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        }
        String sql2 = "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_isSponsored` INTEGER DEFAULT NULL";
        if (sqLiteDatabase == null) {
            db.execSQL(sql2);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql2);
        }
        // The target schema keeps the defaults 'DEFAULT' for state, '' for originalCategory and 0
        // for isSponsored. It declares no secondary index, so none is created after the rename.
        String sql3 = "CREATE TABLE IF NOT EXISTS `_new_CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supportedCategory` TEXT NOT NULL, `originalCategory` TEXT NOT NULL DEFAULT '', `usageChannel` TEXT, `userBarcode` TEXT, `promoCode` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL DEFAULT 0, `chooseByDate` TEXT, `lineNumber` TEXT, `product_info_lineNumber` TEXT, `product_info_productId` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_packageSize` TEXT, `product_info_isSponsored` INTEGER, PRIMARY KEY(`id`))";
        if (sqLiteDatabase == null) {
            db.execSQL(sql3);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql3);
        }
        // The copy lists neither of the two new columns, so every copied voucher has NULL in
        // lineNumber and product_info_isSponsored. A NULL in a NOT NULL column such as promoCode,
        // or a duplicate id, would make the insert throw before the old table is dropped.
        String sql4 = "INSERT INTO `_new_CachedVoucher` (`id`,`name`,`description`,`state`,`supportedCategory`,`originalCategory`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_packageSize`) SELECT `id`,`name`,`description`,`state`,`supportedCategory`,`originalCategory`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_packageSize` FROM `CachedVoucher`";
        if (sqLiteDatabase == null) {
            db.execSQL(sql4);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql4);
        }
        // This drop must follow the copy and come before the rename, which needs the name to be
        // free.
        String sql5 = "DROP TABLE `CachedVoucher`";
        if (sqLiteDatabase == null) {
            db.execSQL(sql5);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql5);
        }
        String sql6 = "ALTER TABLE `_new_CachedVoucher` RENAME TO `CachedVoucher`";
        if (sqLiteDatabase == null) {
            db.execSQL(sql6);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql6);
        }
        this.delegate.onPostMigrate(db);
    }
}
