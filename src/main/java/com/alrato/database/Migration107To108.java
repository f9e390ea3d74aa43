/*
 * Runs five statements in a fixed order: the CachedOrder ALTER first, then the create, copy, drop
 * and rename for the shop table, and finally the spec's post-migration hook. Each statement goes
 * through one of two branches with identical SQL text, so both copies must change together. The
 * rebuild needs the old table to exist during the copy, and it must drop that table before the
 * rename can take its name.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import automigration.AutoMigration107To108Spec;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Adds a flag column to CachedOrder, then rebuilds CachedCaldeTiaShop with the same column names
 * under a new definition.
 */
@Instrumented
final class Migration107To108 extends androidx.room.migration.Migration {

    /**
     * Called once, at the end of migrate.
     */
    private final androidx.room.migration.AutoMigrationSpec spec = new AutoMigration107To108Spec();

    public Migration107To108() {
        // Selects this migration for the upgrade step from version 107 to 108.
        super(107, 108);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Platform databases go through New Relic's instrumented execSQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // SQLite only lets ALTER TABLE add a NOT NULL column when it has a non-null default,
            // so every existing order gets 0 here.
            database.execSQL("ALTER TABLE `CachedOrder` ADD COLUMN `has_entertaining_items` INTEGER NOT NULL DEFAULT 0");
        } else {
            // Going through Object is what lets this cast and the instanceof test compile.
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `CachedOrder` ADD COLUMN `has_entertaining_items` INTEGER NOT NULL DEFAULT 0";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // `created_at` and both `end_of_transaction_` columns now declare DEFAULT NULL. A NULL
            // `shop_id`, `branch_id`, `customer_id` or `shop_status` in the old table makes the
            // copy fail, because these columns are NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `created_at` TEXT DEFAULT NULL, `end_of_transaction_code` TEXT DEFAULT NULL, `end_of_transaction_type` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `created_at` TEXT DEFAULT NULL, `end_of_transaction_code` TEXT DEFAULT NULL, `end_of_transaction_type` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // All nine columns are copied under their own names. A duplicate `shop_id` breaks the
            // primary key and aborts the copy.
            database.execSQL("INSERT INTO `_new_CachedCaldeTiaShop` (`shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`created_at`,`end_of_transaction_code`,`end_of_transaction_type`) SELECT `shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`created_at`,`end_of_transaction_code`,`end_of_transaction_type` FROM `CachedCaldeTiaShop`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "INSERT INTO `_new_CachedCaldeTiaShop` (`shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`created_at`,`end_of_transaction_code`,`end_of_transaction_type`) SELECT `shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`created_at`,`end_of_transaction_code`,`end_of_transaction_type` FROM `CachedCaldeTiaShop`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Must follow the copy, which reads from this table, and come before the rename.
            database.execSQL("DROP TABLE `CachedCaldeTiaShop`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "DROP TABLE `CachedCaldeTiaShop`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `_new_CachedCaldeTiaShop` RENAME TO `CachedCaldeTiaShop`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `_new_CachedCaldeTiaShop` RENAME TO `CachedCaldeTiaShop`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        // Runs after the rename, once both schema changes are in place.
        this.spec.onPostMigrate(database);
    }
}
