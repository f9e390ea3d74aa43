/*
 * Moves the database from schema 92 to 93 by dropping ProductDetailEntity and CategoryEntity,
 * creating CachedProductDetail and CachedCategory with their indexes, then calling the
 * post-migration hook of the spec in nextStep. No rows are copied, so product details and
 * categories stored before the upgrade are lost and the new tables start empty. Each statement
 * runs through SQLiteInstrumentation.execSQL when the handle is also an
 * android.database.sqlite.SQLiteDatabase, and through execSQL otherwise, with the same SQL in both
 * branches. CachedCategory rows hang off CachedProductDetail rows through a foreign key on the
 * product line number.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.migrations.EmptyMigrationFour;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class MigrationCachedProductDetailCategory extends Migration {
    // Spec whose post-migration hook runs after the schema changes
    private final AutoMigrationSpec nextStep = new EmptyMigrationFour();

    public MigrationCachedProductDetailCategory() {
        // Room applies this step between the 91-to-92 and 93-to-94 steps when it upgrades an older
        // database. The 95-to-96 step later adds deposit charge columns to the CachedProductDetail
        // table created here.
        super(92, 93);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // DROP TABLE has no IF EXISTS here, so both old tables must be present at version 92. If
        // either is missing, the statement throws and the upgrade fails.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE `ProductDetailEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `ProductDetailEntity`");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE `CategoryEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CategoryEntity`");
        }
        // Only the NOT NULL columns without a default must be supplied on insert:
        // product_details_line_number, product_details_id, product_name, persist_default_flag,
        // thumbnail, conflicts, is_info_complete, is_personalised_cake,
        // product_details_max_personalised_message_length and marketing_badges. is_hfss falls back
        // to 0 and every other column to NULL. The line number is the primary key, so a second row
        // with the same line number is rejected unless the insert uses a replacing conflict
        // strategy.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_type_code` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, PRIMARY KEY(`product_details_line_number`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_type_code` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, PRIMARY KEY(`product_details_line_number`))");
        }
        // The index name follows the index_<table>_<column> pattern that every index in this step
        // uses.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        }
        // The composite primary key lets one product carry many categories but each category name
        // only once. For example, (L1, Bakery) and (L1, Cakes) can coexist, while a second (L1,
        // Bakery) is rejected. ON DELETE CASCADE removes a product's categories when its
        // CachedProductDetail row is deleted, as long as foreign key enforcement is on for the
        // connection.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `CachedCategory` (`category_product_line_number` TEXT NOT NULL, `product_category_name` TEXT NOT NULL, `product_category_url_name` TEXT NOT NULL, `product_category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`category_product_line_number`, `product_category_name`), FOREIGN KEY(`category_product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `CachedCategory` (`category_product_line_number` TEXT NOT NULL, `product_category_name` TEXT NOT NULL, `product_category_url_name` TEXT NOT NULL, `product_category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`category_product_line_number`, `product_category_name`), FOREIGN KEY(`category_product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // This index serves lookups and cascade deletes by product line number, and the next one
        // serves lookups by category name.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_product_line_number` ON `CachedCategory` (`category_product_line_number`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_product_line_number` ON `CachedCategory` (`category_product_line_number`)");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_category_name` ON `CachedCategory` (`product_category_name`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_category_name` ON `CachedCategory` (`product_category_name`)");
        }
        // The hook is called only after both tables and all three indexes exist.
        this.nextStep.onPostMigrate(database);
    }
}
