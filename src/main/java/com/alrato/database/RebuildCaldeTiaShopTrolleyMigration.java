/*
 * Room migration from schema 77 to 78 that rebuilds CachedCaldeTiaShopTrolley and then
 * CachedCaldeTiaShopTrolleyItem, each with the same create, copy, drop, rename sequence, then
 * recreates their indexes and runs Room's foreign key check on each. The item table is rebuilt
 * after the trolley table has taken its final name, so its foreign key refers to the renamed
 * table. Each statement goes through SQLiteInstrumentation when the handle is a framework
 * SQLiteDatabase, otherwise through execSQL. The copies keep both tables' columns one to one, so
 * stored values do not change.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Rebuilds the `CachedCaldeTiaShopTrolley` table and the `CachedCaldeTiaShopTrolleyItem` table that depends on it, copying over their rows.
 */
@Instrumented
final class RebuildCaldeTiaShopTrolleyMigration extends Migration {

  public RebuildCaldeTiaShopTrolleyMigration() {
    // Runs as the 77 to 78 step, after AddTrolleyItemCountMigration (75 to 76) has added the
    // trolley_totals_number_of_items column that the copy below reads.
    super(77, 78);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // Computed once; every statement below picks its branch from this flag.
    boolean database_ = (Object) database instanceof SQLiteDatabase;

    if (!database_) {
      // trolley_id is the primary key and shop_id must match a CachedCaldeTiaShop row. The item
      // count keeps its DEFAULT 0.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_number_of_items` INTEGER NOT NULL DEFAULT 0, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    } else {
      // ON UPDATE CASCADE and ON DELETE CASCADE make a change to, or removal of, a
      // CachedCaldeTiaShop row's shop_id update or remove the matching trolley whenever foreign
      // keys are enforced.
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_number_of_items` INTEGER NOT NULL DEFAULT 0, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    }

    if (!database_) {
      // Every column is copied by name, including trolley_totals_number_of_items, so existing
      // counts are kept instead of reset to 0; the foreignKeyCheck further down is what verifies
      // the copied shop_id values.
      database.execSQL("INSERT INTO `_new_CachedCaldeTiaShopTrolley` (`trolley_id`,`shop_id`,`trolley_totals_number_of_items`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`) SELECT `trolley_id`,`shop_id`,`trolley_totals_number_of_items`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code` FROM `CachedCaldeTiaShopTrolley`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedCaldeTiaShopTrolley` (`trolley_id`,`shop_id`,`trolley_totals_number_of_items`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`) SELECT `trolley_id`,`shop_id`,`trolley_totals_number_of_items`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code` FROM `CachedCaldeTiaShopTrolley`");
    }

    if (!database_) {
      // The drop frees the name for the rename; it has to follow the copy above, or the trolley
      // rows would be lost.
      database.execSQL("DROP TABLE `CachedCaldeTiaShopTrolley`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedCaldeTiaShopTrolley`");
    }

    if (!database_) {
      database.execSQL("ALTER TABLE `_new_CachedCaldeTiaShopTrolley` RENAME TO `CachedCaldeTiaShopTrolley`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedCaldeTiaShopTrolley` RENAME TO `CachedCaldeTiaShopTrolley`");
    }

    if (!database_) {
      // The old table's indexes went away with its DROP, so the index is created again on the
      // renamed table. UNIQUE on shop_id allows at most one trolley per shop, and creation fails
      // if copied rows share a shop_id.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolley_shop_id` ON `CachedCaldeTiaShopTrolley` (`shop_id`)");
    }

    // Room's DBUtil.foreignKeyCheck runs SQLite's foreign key check on the table and throws if
    // violations exist, so a trolley whose shop_id has no CachedCaldeTiaShop row fails the
    // migration here, before the item table is touched.
    DBUtil.foreignKeyCheck(database, "CachedCaldeTiaShopTrolley");

    if (!database_) {
      // The composite primary key (internal_id, trolley_id) lets the same internal_id appear once
      // in each trolley. trolley_id references the trolley table rebuilt above and cascades
      // updates and deletes. Price, promotion and conflict columns are nullable, and the rest are
      // NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, `conflict_priority` INTEGER, `conflict_content_title` TEXT, `conflict_content_reason` TEXT, `conflict_content_dismissal` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `product_type` TEXT NOT NULL, `price_amount` REAL, `price_currency_code` TEXT, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, `conflict_priority` INTEGER, `conflict_content_title` TEXT, `conflict_content_reason` TEXT, `conflict_content_dismissal` TEXT, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    }

    if (!database_) {
      // All nineteen columns are copied unchanged; INSERT with SELECT pairs the two lists by
      // position, so they must stay in the same order.
      database.execSQL("INSERT INTO `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status`,`conflict_priority`,`conflict_content_title`,`conflict_content_reason`,`conflict_content_dismissal`) SELECT `internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status`,`conflict_priority`,`conflict_content_title`,`conflict_content_reason`,`conflict_content_dismissal` FROM `CachedCaldeTiaShopTrolleyItem`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedCaldeTiaShopTrolleyItem` (`internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status`,`conflict_priority`,`conflict_content_title`,`conflict_content_reason`,`conflict_content_dismissal`) SELECT `internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status`,`conflict_priority`,`conflict_content_title`,`conflict_content_reason`,`conflict_content_dismissal` FROM `CachedCaldeTiaShopTrolleyItem`");
    }

    if (!database_) {
      // Dropped only after its rows are copied; the drop must come before the rename, because the
      // target name is in use until then.
      database.execSQL("DROP TABLE `CachedCaldeTiaShopTrolleyItem`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedCaldeTiaShopTrolleyItem`");
    }

    if (!database_) {
      database.execSQL("ALTER TABLE `_new_CachedCaldeTiaShopTrolleyItem` RENAME TO `CachedCaldeTiaShopTrolleyItem`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedCaldeTiaShopTrolleyItem` RENAME TO `CachedCaldeTiaShopTrolleyItem`");
    }

    if (!database_) {
      // Non-unique index recreated after the DROP removed the old one; many items can share one
      // trolley_id.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE INDEX IF NOT EXISTS `index_CachedCaldeTiaShopTrolleyItem_trolley_id` ON `CachedCaldeTiaShopTrolleyItem` (`trolley_id`)");
    }

    // Checks the item rows against CachedCaldeTiaShopTrolley; an item whose trolley_id matches no
    // trolley row makes this throw.
    DBUtil.foreignKeyCheck(database, "CachedCaldeTiaShopTrolleyItem");
  }
}
