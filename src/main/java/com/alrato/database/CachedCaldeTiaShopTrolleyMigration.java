/*
 * Rebuilds CachedCaldeTiaShopTrolley for the step from version 99 to 100 so that it gains a
 * cascading foreign key to CachedCaldeTiaShop and a unique index on shop_id. Rows are copied into
 * a temporary table, the old table is dropped, the copy is renamed into place, and the index is
 * built on the result. A foreign key check then verifies the copied rows before the spec's
 * post-migration hook runs.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.database.migrations.EmptyMigrationTwentyFive;

@Instrumented
final class CachedCaldeTiaShopTrolleyMigration extends Migration {
    /**
     * Held only for its onPostMigrate call at the end of migrate.
     */
    private final AutoMigrationSpec callback = new EmptyMigrationTwentyFive();

    public CachedCaldeTiaShopTrolleyMigration() {
        super(99, 100);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Each step has two branches running the same SQL, and the instrumented call applies only
        // when the object is a framework SQLiteDatabase, so any edit to a statement must be copied
        // into its other branch.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The new table is keyed by trolley_id, and its shop_id must match a
            // CachedCaldeTiaShop row. Changing or deleting a shop's shop_id cascades to its
            // trolley.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Columns map by position, not name, so the target list and the SELECT list must keep
            // the same order; each old row keeps its trolley_id, which stays the primary key.
            database.execSQL("INSERT INTO `_new_CachedCaldeTiaShopTrolley` (`trolley_id`,`shop_id`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`) SELECT `trolley_id`,`shop_id`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code` FROM `CachedCaldeTiaShopTrolley`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedCaldeTiaShopTrolley` (`trolley_id`,`shop_id`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`) SELECT `trolley_id`,`shop_id`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code` FROM `CachedCaldeTiaShopTrolley`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Dropping the old table also removes its indexes, which is why the shop_id index is
            // created again after the rename rather than carried over.
            database.execSQL("DROP TABLE `CachedCaldeTiaShopTrolley`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedCaldeTiaShopTrolley`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `_new_CachedCaldeTiaShopTrolley` RENAME TO `CachedCaldeTiaShopTrolley`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedCaldeTiaShopTrolley` RENAME TO `CachedCaldeTiaShopTrolley`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The unique index allows at most one trolley per shop_id; if two copied rows share a
            // shop_id, this statement fails and the migration stops.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
        }


        // check the foreign keys of the recreated table
        DBUtil.foreignKeyCheck(database, "CachedCaldeTiaShopTrolley");

        // Runs after the foreign key check, so it is reached only when every copied shop_id
        // matches a CachedCaldeTiaShop row; a violation makes DBUtil.foreignKeyCheck throw first.
        callback.onPostMigrate(database);
    }
}
