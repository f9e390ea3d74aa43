/*
 * Runs after the 90-to-91 step and before the 92-to-93 step when Room upgrades an older database.
 * The steps go in a fixed order: create the temporary table, copy every row, drop the old table,
 * rename, add the trolley_id index, check foreign keys, then call the post-migration hook of
 * nextStep. Each SQL statement sits in an if/else that sends it through
 * SQLiteInstrumentation.execSQL when the handle is also an android.database.sqlite.SQLiteDatabase
 * and through execSQL otherwise, with identical text in both branches.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.migrations.EmptyMigrationTwentyFour;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Migration 91 to 92 that rebuilds CachedCaldeTiaShopTrolleyItem by create, copy, drop and
 * rename. SQLite's ALTER TABLE cannot add a primary key or a foreign key to an existing table. The
 * rebuilt table keys on (internal_id, trolley_id) and cascades updates and deletes from
 * CachedCaldeTiaShopTrolley.
 */
@Instrumented
final class MigrationCaldeTiaShopTrolleyItem extends Migration {
    // Spec whose post-migration hook runs after the schema changes
    private final AutoMigrationSpec nextStep = new EmptyMigrationTwentyFour();

    public MigrationCaldeTiaShopTrolleyItem() {
        super(91, 92);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The key (internal_id, trolley_id) lets the same internal_id appear in different
        // trolleys, but two old rows sharing both values make the copy below fail. ON UPDATE
        // CASCADE means that changing a trolley's trolley_id rewrites it in all of its items.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        }
        // Columns marked NOT NULL without a default must be non-null in every copied row. A single
        // NULL ean or title, for example, aborts the INSERT and the migration.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("INSERT INTO `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status`) SELECT `internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status` FROM `CachedCaldeTiaShopTrolleyItem`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status`) SELECT `internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status` FROM `CachedCaldeTiaShopTrolleyItem`");
        }
        // The drop must come after the copy, because it deletes the old rows together with any
        // indexes on that table.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE `CachedCaldeTiaShopTrolleyItem`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedCaldeTiaShopTrolleyItem`");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `_new_CachedCaldeTiaShopTrolleyItem` RENAME TO `CachedCaldeTiaShopTrolleyItem`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedCaldeTiaShopTrolleyItem` RENAME TO `CachedCaldeTiaShopTrolleyItem`");
        }
        // The index is created after the rename so that it is attached to, and named for, the
        // final table. It also supports the cascade from CachedCaldeTiaShopTrolley, which finds
        // items by trolley_id.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
        }
        // Copied rows whose trolley_id has no matching CachedCaldeTiaShopTrolley row make this
        // check throw. The migration then fails instead of leaving orphaned items behind.
        DBUtil.foreignKeyCheck(database, "CachedCaldeTiaShopTrolleyItem");
        // Reached only when the foreign key check has not thrown.
        this.nextStep.onPostMigrate(database);
    }
}
