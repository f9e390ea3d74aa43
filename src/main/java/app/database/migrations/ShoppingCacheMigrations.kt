/*
 * Holds Room migrations that move the cache database schema forward one version at a time, from 66
 * to 74, along with a private helper that runs each SQL statement. When an older database is
 * opened, the steps run in order, and each one assumes the schema the previous step left behind.
 * For example, the step to 71 drops the ShopEntity table made by the step to 70, and the steps to
 * 72 and 73 rebuild tables first made in the step to 71. Most steps only change table structure,
 * and tables that are dropped and recreated lose their cached rows rather than having them copied.
 * The step to 67 is the only one that reads data, and its query is the only statement that does
 * not go through runInstrumentedSql.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each migration is an immutable val on this object, and the object keeps no mutable state of its
 * own, so the same instances can be handed out any number of times.
 */
object ShoppingCacheMigrations {

    /**
     * Migrating to schema version 67
     * Adds list_index to CachedShoppingListItem and numbers the items of each list in cursor order
     */
    val migration66To67 = object : Migration(66, 67) {
        // The column is added before the cursor loop because every UPDATE in the loop writes to
        // list_index.
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite accepts NOT NULL on an added column only when it has a non-null default. The
            // default of 0 also gives every existing row a valid value before the loop renumbers
            // it.
            database.runInstrumentedSql("ALTER TABLE CachedShoppingListItem ADD COLUMN list_index INTEGER NOT NULL DEFAULT 0")
            // There is no ORDER BY, so each list is numbered in whatever order its rows come back
            // in, whether or not they are adjacent. For example, list ids 5, 5, 7, 5 get indexes
            // 0, 1, 0, 2.
            val cursor = database.query("SELECT * FROM CachedShoppingListItem")
            // On an empty table moveToFirst returns false, so the loop is skipped and the cursor
            // is still closed below.
            if (cursor.moveToFirst()) {
                // The next free index of each list id seen so far
                val nextIndexes = mutableMapOf<Int, Int>()
                // Each pass handles one row and then calls moveToNext, so the loop ends once the
                // cursor moves past the last row.
                while (!cursor.isAfterLast) {
                    // column 0 is the item id, column 1 the id of the list it belongs to
                    val id = cursor.getInt(0)
                    val listId = cursor.getInt(1)
                    // The first time a list id is seen it has no entry, so it starts at 0. For
                    // example, a list seen twice before gets index 2, and its next free index
                    // becomes 3.
                    val shoppingListIndex = nextIndexes[listId] ?: 0
                    nextIndexes[listId] = shoppingListIndex + 1
                    // Both interpolated values are Ints read from the cursor, so the statement
                    // contains only digits in those places. The row is matched on
                    // shopping_list_item_id using the value read from column 0.
                    database.runInstrumentedSql("UPDATE CachedShoppingListItem SET list_index = $shoppingListIndex WHERE shopping_list_item_id == $id")
                    cursor.moveToNext()
                }
            }
            // The cursor is closed only after the loop has finished issuing its updates.
            cursor.close()
        }
    }

    /**
     * Migrating to schema version 68
     * Recreates the trolley, conflict and product detail tables
     */
    val migration67To68 = object : Migration(67, 68) {
        // All four drops run before any create, so every cached trolley, conflict and product
        // detail row is discarded. Each IF NOT EXISTS create that follows therefore always builds
        // a fresh table. TrolleyEntity is created before the two tables whose foreign keys
        // reference it.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.runInstrumentedSql("DROP TABLE IF EXISTS TrolleyEntity")
            database.runInstrumentedSql("DROP TABLE IF EXISTS TrolleyItemEntity")
            database.runInstrumentedSql("DROP TABLE IF EXISTS ConflictEntity")
            database.runInstrumentedSql("DROP TABLE IF EXISTS ProductDetailEntity")
            // One row per internal_id. The trolley totals are flattened into prefixed columns, and
            // apart from the first few flags they are all nullable, so a trolley can be stored
            // without totals.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `TrolleyEntity` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimumSpendThresholdMet` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_incentives_amount` REAL, `trolley_totals_savings_from_incentives_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_savings_from_offers_and_incentives_amount` REAL, `trolley_totals_savings_from_offers_and_incentives_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))")
            // internal_item_id is generated by AUTOINCREMENT. Deleting a TrolleyEntity row deletes
            // its items through the cascade on trolley_id.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `TrolleyItemEntity` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `reserved_quantity` REAL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // internal_item_id is already unique by itself, so this pair is unique for every row.
            // An index that leads with trolley_id also serves lookups of a trolley's items.
            database.runInstrumentedSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrolleyItemEntity_trolley_id_internal_item_id` ON `TrolleyItemEntity` (`trolley_id`, `internal_item_id`)")
            // The primary key is line_number alone, so a given line number can have at most one
            // conflict row across all trolleys. Like the items, conflicts are deleted together
            // with their trolley.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `ConflictEntity` (`itemId` INTEGER, `trolley_id` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `product_id` TEXT, `priority` INTEGER, `conflict_type` TEXT, `prohibited_actions` TEXT, `resolution_actions` TEXT, `outOfStock` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `enforced_earliest_slot_date` TEXT, `suggested_earliest_slot_date` TEXT, `conflict_message_title` TEXT, `conflict_message_long_group` TEXT, `conflict_message_trigger` TEXT, `conflict_message_long_item` TEXT, `conflict_message_short_item` TEXT, `conflict_message_dismissal` TEXT, `conflict_message_reason` TEXT, `conflict_message_change_slot_date` TEXT, `conflict_message_change_slot_type` TEXT, `conflict_message_remove_item` TEXT, `conflict_message_change_quantity` TEXT, `conflict_message_book_slot` TEXT, PRIMARY KEY(`line_number`), FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // This index leads with trolley_id, which serves lookups of a trolley's conflicts.
            // Uniqueness of the pair already follows from line_number being the primary key.
            database.runInstrumentedSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_ConflictEntity_trolley_id_line_number` ON `ConflictEntity` (`trolley_id`, `line_number`)")
            // This table has no foreign key, so deleting a trolley leaves product details in
            // place. Rows are keyed by product_details_line_number.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `ProductDetailEntity` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `availableDays` TEXT, `brand` TEXT, `image` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `product_available` INTEGER NOT NULL, `productType` TEXT, `shelfLife` INTEGER NOT NULL, `shortName` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `suitable_for_those_avoiding_egg` INTEGER, `suitable_for_those_avoiding_gluten` INTEGER, `suitable_for_those_avoiding_milk` INTEGER, `suitable_for_those_avoiding_nuts` INTEGER, `suitable_for_those_avoiding_soya` INTEGER, `suitable_for_vegans` INTEGER, `suitable_for_vegetarians` INTEGER, `category_name` TEXT, `urlName` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cakeType` TEXT, `allergens` TEXT, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `lower_weight_amount` REAL, `lower_weight_uom` TEXT, `max_personal_message_length` INTEGER, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `upper_amount` REAL, `upper_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `country_of_origin` TEXT, `grape_variety` TEXT, `region_of_origin` TEXT, `wine_colour` TEXT, `wine_style` TEXT, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_type_code` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `customer_pyo` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, PRIMARY KEY(`product_details_line_number`))")
            database.runInstrumentedSql("CREATE INDEX IF NOT EXISTS `index_ProductDetailEntity_product_details_line_number` ON `ProductDetailEntity` (`product_details_line_number`)")
        }
    }

    /**
     * Migrating to schema version 69
     * Creates the table for the push notification cache
     */
    val migration68To69 = object : Migration(68, 69) {
        // This step only adds a table. IF NOT EXISTS leaves any table of the same name untouched,
        // and no existing data is changed.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedPushNotification` (`id` INTEGER NOT NULL, `customer_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `image_uri` TEXT, `deep_link` TEXT, `expiration_date` TEXT NOT NULL, `priority` INTEGER NOT NULL, `auto_cancel` INTEGER NOT NULL, `channel` TEXT NOT NULL, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    /**
     * Migrating to schema version 70
     * Creates the tables for the home page content cache and shops
     */
    val migration69To70 = object : Migration(69, 70) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // One row per home_content_id, with time_stamp stored as an INTEGER and the image URL
            // required.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`home_content_id`))")
            // A single-column table keyed by shop_id.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `ShopEntity` (`shop_id` TEXT NOT NULL, PRIMARY KEY(`shop_id`))")
        }
    }

    /**
     * Migrating to schema version 71
     * Creates the tables for CaldeTia shop information
     */
    val migration70To71 = object : Migration(70, 71) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ShopEntity, created in the step to version 70, is removed here. CachedCaldeTiaShop
            // keeps its shop_id key.
            database.runInstrumentedSql("DROP TABLE IF EXISTS ShopEntity")
            // This is the parent table of the shop trolley chain. Its shop_id is the key that the
            // trolley rows point to.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `rescan_type` TEXT, `transaction_id` TEXT, `show_occasional_rescan_message` INTEGER NOT NULL, `shop_status` TEXT NOT NULL, PRIMARY KEY(`shop_id`))")
            // Because of ON UPDATE CASCADE, changing a shop's shop_id rewrites it in that shop's
            // trolleys, and deleting the shop deletes them.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolley` (`trolley_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `trolley_totals_savings_amount` REAL NOT NULL, `trolley_totals_savings_currency_code` TEXT NOT NULL, `trolley_totals_total_estimated_cost_amount` REAL NOT NULL, `trolley_totals_total_estimated_cost_currency_code` TEXT NOT NULL, PRIMARY KEY(`trolley_id`), FOREIGN KEY(`shop_id`) REFERENCES `CachedCaldeTiaShop`(`shop_id`) ON UPDATE CASCADE ON DELETE CASCADE)")
            // The composite key allows a given ean only once in each trolley. Rows go away when
            // their trolley is deleted or its trolley_id changes key through the cascade.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolleyItem` (`ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `price_amount` REAL NOT NULL, `price_currency_code` TEXT NOT NULL, `small_image_url` TEXT NOT NULL, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, `conflict_priority` INTEGER, `conflict_content_title` TEXT, `conflict_content_reason` TEXT, `conflict_content_dismissal` TEXT, PRIMARY KEY(`ean`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE)")
        }
    }


    /**
     * Migration to schema version 72: rebuilds CachedCaldeTiaShopTrolleyItem in a new shape, which
     * discards any item rows cached under version 71.
     */
    val migration71To72 = object : Migration(71, 72) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.runInstrumentedSql("DROP TABLE IF EXISTS CachedCaldeTiaShopTrolleyItem")
            // The key changes from (ean, trolley_id) to (internal_id, trolley_id), so one ean can
            // now appear on several rows of the same trolley. The price columns become nullable,
            // and item_id and product_type are added as required columns.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShopTrolleyItem` (`internal_id` TEXT NOT NULL, `item_id` INTEGER NOT NULL,`ean` TEXT NOT NULL, `trolley_id` TEXT NOT NULL, `line_number` TEXT NOT NULL, `title` TEXT NOT NULL, `price_amount` REAL, `price_currency_code` TEXT, `small_image_url` TEXT NOT NULL, `quantity_amount` REAL NOT NULL, `quantity_uom` TEXT NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_status` TEXT, `conflict_priority` INTEGER, `conflict_content_title` TEXT, `conflict_content_reason` TEXT, `conflict_content_dismissal` TEXT, `product_type` TEXT NOT NULL, PRIMARY KEY(`internal_id`, `trolley_id`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedCaldeTiaShopTrolley`(`trolley_id`) ON UPDATE CASCADE ON DELETE CASCADE)")
        }
    }

    /**
     * Migration to schema version 73: rebuilds CachedCaldeTiaShop, leaving the trolley and item
     * tables structurally unchanged.
     */
    val migration72To73 = object : Migration(72, 73) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // With foreign key enforcement on, SQLite deletes a table's rows before dropping it.
            // The ON DELETE CASCADE chain then also empties CachedCaldeTiaShopTrolley and
            // CachedCaldeTiaShopTrolleyItem. The new shape replaces rescan_type with rescan_id.
            database.runInstrumentedSql("DROP TABLE IF EXISTS CachedCaldeTiaShop")
            // The child tables are not recreated. SQLite resolves their foreign keys by table
            // name, so they now refer to this new table.
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedCaldeTiaShop` (`shop_id` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `transaction_id` TEXT, `rescan_id` TEXT, `show_occasional_rescan_message` INTEGER NOT NULL, `shop_status` TEXT NOT NULL, PRIMARY KEY(`shop_id`))")
        }
    }

    /**
     * Migration to schema version 74: adds the voucher cache. Rows are keyed by the text id, dates
     * are stored as TEXT, and the product_info columns are nullable for vouchers without a
     * product.
     */
    val migration73To74 = object : Migration(73, 74) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.runInstrumentedSql("CREATE TABLE IF NOT EXISTS `CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `product_info_lineNumber` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_packageSize` TEXT, `category` TEXT NOT NULL, `userBarcode` TEXT, `promoCode` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    // Runs the statement through the New Relic instrumentation when the connection is a plain SQLiteDatabase
    private fun SupportSQLiteDatabase.runInstrumentedSql(sql: String) {
        // Upcasting to Any lets the type check and the cast compile however SupportSQLiteDatabase
        // relates to SQLiteDatabase. Any other connection runs the statement through its own
        // execSql, without instrumentation.
        if ((this as Any) !is SQLiteDatabase) {
            execSQL(sql)
        } else {
            // The cast repeats the double cast through Any so that it compiles. The type check
            // above means that on this branch the cast succeeds at runtime.
            SQLiteInstrumentation.execSQL(this as Any as SQLiteDatabase, sql)
        }
    }
}
