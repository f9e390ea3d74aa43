/*
 * Upgrades the Room database from schema 95 to 96 by running SQL statements in a fixed order, then
 * passing the database to the post-migration hook of the spec in nextStep. Each statement sits in
 * an if/else that checks whether the handle is also an android.database.sqlite.SQLiteDatabase. If
 * it is, the statement goes through SQLiteInstrumentation.execSQL; otherwise it goes straight to
 * execSQL, and both branches carry the same SQL text. Five column additions come first, then
 * CachedCaldeTiaShop is rebuilt through a temporary table, and the hook runs last.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.migrations.EmptyMigrationTwentyThree;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Migration 95 to 96 that adds columns to CachedProductDetail, TrolleyItemEntity and
 * CachedVoucher, then rebuilds CachedCaldeTiaShop.
 */
@Instrumented
final class MigrationCachedProductDepositVoucher extends Migration {
    // Spec whose post-migration hook runs after the schema changes
    private final AutoMigrationSpec nextStep = new EmptyMigrationTwentyThree();

    public MigrationCachedProductDepositVoucher() {
        // Room runs this step only to move a database from version 95 to 96. An upgrade from an
        // older version reaches it after the 93-to-94 step, which added created_at, so the copy
        // below can read that column.
        super(95, 96);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Both branches must carry identical SQL. Editing one string and not its twin makes the
        // resulting schema depend on which kind of handle Room passes in.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedProductDetail` ADD COLUMN `deposit_charge_amount` REAL DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedProductDetail` ADD COLUMN `deposit_charge_amount` REAL DEFAULT NULL");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedProductDetail` ADD COLUMN `deposit_charge_currency_code` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedProductDetail` ADD COLUMN `deposit_charge_currency_code` TEXT DEFAULT NULL");
        }
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. Every
        // existing trolley item therefore gets 0 here, and every existing voucher gets 'DEFAULT'
        // in the next statement.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `TrolleyItemEntity` ADD COLUMN `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `TrolleyItemEntity` ADD COLUMN `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `state` TEXT NOT NULL DEFAULT 'DEFAULT'");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `state` TEXT NOT NULL DEFAULT 'DEFAULT'");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `chooseByDate` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `chooseByDate` TEXT DEFAULT NULL");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `is_customer_feedback_provided` INTEGER NOT NULL DEFAULT 0, `created_at` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `shop_status` TEXT NOT NULL, `is_customer_feedback_provided` INTEGER NOT NULL DEFAULT 0, `created_at` TEXT DEFAULT NULL, PRIMARY KEY(`shop_id`))");
        }
        // The copy lists the same eight columns in the same order on both sides, so values map by
        // position. A row the new table rejects, such as a NULL branch_id or a repeated shop_id,
        // aborts the INSERT and with it the migration.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("INSERT INTO `_new_CachedCaldeTiaShop` (`shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`is_customer_feedback_provided`,`created_at`) SELECT `shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`is_customer_feedback_provided`,`created_at` FROM `CachedCaldeTiaShop`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedCaldeTiaShop` (`shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`is_customer_feedback_provided`,`created_at`) SELECT `shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`is_customer_feedback_provided`,`created_at` FROM `CachedCaldeTiaShop`");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            // The old table is dropped before the rename so the name is free for
            // _new_CachedCaldeTiaShop.
            database.execSQL("DROP TABLE `CachedCaldeTiaShop`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedCaldeTiaShop`");
        }
        // After the rename the rebuilt table carries the old name, so queries written against
        // CachedCaldeTiaShop keep working.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `_new_CachedCaldeTiaShop` RENAME TO `CachedCaldeTiaShop`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedCaldeTiaShop` RENAME TO `CachedCaldeTiaShop`");
        }
        // The hook runs only after every statement above has succeeded, so it sees the finished
        // version 96 schema.
        this.nextStep.onPostMigrate(database);
    }
}
