/*
 * Moves the CachedProductDetail table from schema version 124 to 125 by rebuilding it. A new table
 * is created under a temporary name, every row is copied across, the old table is dropped, the new
 * one takes its name, and the line-number index is recreated. Each statement runs on one of two
 * paths, chosen once per run: framework SQLite databases go through the New Relic wrapper, while
 * other SupportSQLiteDatabase implementations are called directly. After the last statement, the
 * AutoMigrationSpec held in a field gets its post-migration hook with the same database, so it
 * sees the finished table.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.database.migrations.EmptyMigrationTwelve;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Instrumented
final class CachedProductDetailMigration3 extends Migration {
    /**
     * Built once with the migration instance and used only at the very end of migrate, so any
     * state it keeps carries over between runs on the same instance.
     */
    private final AutoMigrationSpec callback = new EmptyMigrationTwelve();

    /**
     * Room selects a migration by its start and end versions, so this one runs only when a
     * database stored at version 124 is upgraded along a path that passes through 125.
     */
    public CachedProductDetailMigration3() {
        super(124, 125);
    }

    /**
     * Each statement depends on the one before it succeeding. If any throws, the exception leaves
     * migrate, and the remaining steps, including the post-migration hook, never run. Room
     * performs the upgrade inside the open helper's transaction, so a failure part-way leaves the
     * schema at version 124 rather than with a half-built table.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Framework databases go through New Relic so the statements are traced
        boolean isSqliteDatabase = (Object) database instanceof SQLiteDatabase;
        // Decided once and reused for every statement below. The (Object) casts let both the type
        // test and the cast compile whatever the static relation between SupportSQLiteDatabase and
        // SQLiteDatabase. Both branches of each pair must carry the same SQL text, or traced and
        // untraced databases end up with different schemas.
        if (!isSqliteDatabase) {
            // Rebuilding lets the new definition differ from the old one in column constraints and
            // defaults, which SQLite's ALTER TABLE cannot change in place. This definition must
            // match what Room expects at version 125, or Room's schema check after migration
            // fails. With IF NOT EXISTS, a leftover _new_CachedProductDetail table is kept as it
            // is instead of raising an error, and the copy below then writes into it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
        } else {
            // The cast cannot fail here, because this arm runs only when the instanceof test above
            // succeeded.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
        }
        if (!isSqliteDatabase) {
            // Both lists name the columns in the same order, and values are matched by position; a
            // column missing from the old table makes the SELECT fail with no such column. Because
            // every column is listed, DEFAULT clauses never apply. An old row with NULL in is_hfss
            // is inserted as NULL and violates NOT NULL rather than becoming 0, and the same
            // failure hits NULLs in any NOT NULL column. Two old rows sharing a
            // product_details_line_number are rejected by the primary key. An empty old table
            // copies zero rows, and the later steps still run.
            database.execSQL("INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`");
        }
        // The drop must come before the rename, because the rename fails while a table named
        // CachedProductDetail still exists. Dropping the table also removes every index defined on
        // it, which is why the index is created again after the rename.
        if (!isSqliteDatabase) {
            database.execSQL("DROP TABLE `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedProductDetail`");
        }
        // The table has to end up as CachedProductDetail, because the index statement below and
        // Room's schema check both look it up under that name.
        if (!isSqliteDatabase) {
            database.execSQL("ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
        }
        // The index name follows Room's index_<table>_<column> pattern and has to match the index
        // the entity declares, or Room's post-migration schema check reports a mismatch. The old
        // index disappeared with the dropped table, so IF NOT EXISTS only matters if an index with
        // this name was already created.
        if (!isSqliteDatabase) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        }
        // Called last so the hook sees the renamed table and its index. It receives the
        // SupportSQLiteDatabase itself rather than the cast SQLiteDatabase, so anything it
        // executes is not routed through SQLiteInstrumentation by this method.
        this.callback.onPostMigrate(database);
    }
}
