/*
 * Upgrades the app's Room database from schema 127 to 128 by renaming one table outright and
 * rebuilding eleven others. The rebuilds move camelCase column names to snake_case and rename six
 * tables from an Entity suffix to a Cached prefix. Each rebuild follows SQLite's copy pattern:
 * create a `_new_` table with the target layout, copy every row with an explicit column mapping,
 * drop the old table, rename the new one into place and recreate its indexes. Every execSQL goes
 * through one of two paths, chosen once by `isSqliteDatabase`. The two trolley child tables get a
 * foreign key check after their rebuild, and the auto-migration spec's post-migrate hook runs
 * last, once every table has its new name.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationSix;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * The annotation comes from the same instrumentation library whose SQLiteInstrumentation helper
 * runs each statement below when the connection passes the SQLiteDatabase check in migrate.
 */
@Instrumented
final class Migration127To128 extends androidx.room.migration.Migration {

    /**
     * One spec instance is created per migration object. Its only use here is the onPostMigrate
     * call after the last rebuild, so whatever it does sees the final table and column names
     * rather than the old ones.
     */
    private final androidx.room.migration.AutoMigrationSpec schemaHelper = new EmptyMigrationSix();

    /**
     * Room matches migrations by their start and end versions, so this object is picked only for
     * an upgrade path that includes the step from 127 to 128. A path from 126 to 128, for example,
     * would run some other 126-to-127 step first and then this one.
     */
    public Migration127To128() {
        super(127, 128);
    }

    /**
     * The steps run strictly in sequence and depend on one another. Each table's create, copy,
     * drop and rename must happen in that order, and both trolley child tables are checked against
     * CachedTrolley, so the trolley rebuild must come before them. If any statement throws, the
     * method stops there and every later step is skipped.
     */
    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase connection) {
        // The check is made once and reused by every step, so all statements take the same path.
        // The widening cast to Object is needed because Java rejects a direct instanceof or cast
        // between the SupportSQLiteDatabase interface and the final SQLiteDatabase class, which
        // does not implement it.
        boolean isSqliteDatabase = (Object) connection instanceof SQLiteDatabase;
        if (!isSqliteDatabase) {
            // This is a pure rename with no copy, because the address layout does not change.
            // SQLite keeps the rows and indexes under the new name. The statement fails if a table
            // called CachedAddress already exists.
            connection.execSQL("ALTER TABLE `AddressEntity` RENAME TO `CachedAddress`");
        } else {
            // This is the same statement, handed to the instrumentation helper with the connection
            // cast to SQLiteDatabase. The cast only succeeds because this branch is reached when
            // the instanceof check above held.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `AddressEntity` RENAME TO `CachedAddress`");
        }
        // This starts the favourite rebuild. IF NOT EXISTS means a `_new_CachedFavourite` left
        // over from an earlier failed attempt would be kept as it is rather than recreated, and
        // the copy below would then add rows to it.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `times_ordered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `times_ordered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
        }
        // The only change is timesOrdered becoming times_ordered. For example, an old row ('A1',
        // 3) lands as favourite_product_line_number 'A1' and times_ordered 3. Rows pair by
        // position in the two column lists, so both lists must keep the same length and order.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedFavourite` (`favourite_product_line_number`,`times_ordered`) SELECT `favourite_product_line_number`,`timesOrdered` FROM `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedFavourite` (`favourite_product_line_number`,`times_ordered`) SELECT `favourite_product_line_number`,`timesOrdered` FROM `CachedFavourite`");
        }
        // The old table must be dropped before the rename, because SQLite refuses to rename a
        // table to a name that is already taken. It must also come after the copy, or its rows
        // would be lost.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `CachedFavourite`");
        }
        // After this rename the favourite table answers to its old name but has the new column
        // names, so queries written against timesOrdered stop working from here on.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedFavourite` RENAME TO `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedFavourite` RENAME TO `CachedFavourite`");
        }
        // The target product layout is declared in full. Columns marked NOT NULL with a DEFAULT,
        // such as is_hfss, only use that default when a column is left out of an INSERT. The copy
        // below names every column, so a NULL in the old is_hfss would fail the insert instead of
        // becoming 0.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restriction_dates` TEXT, `lead_time` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `product_type` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `display_price_estimated` INTEGER, `display_price_qualifier` TEXT, `display_price` TEXT, `formatted_weight_range` TEXT, `formatted_price_range` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `ri_portion_header` TEXT, `ri_portion_size` TEXT, `image_small` TEXT, `image_medium` TEXT, `image_large` TEXT, `image_extra_large` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restriction_dates` TEXT, `lead_time` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `product_type` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `display_price_estimated` INTEGER, `display_price_qualifier` TEXT, `display_price` TEXT, `formatted_weight_range` TEXT, `formatted_price_range` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `ri_portion_header` TEXT, `ri_portion_size` TEXT, `image_small` TEXT, `image_medium` TEXT, `image_large` TEXT, `image_extra_large` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
        }
        // The renames here map restrictionDates to restriction_dates, leadTime to lead_time,
        // productType to product_type, and the four display and formatted range fields to
        // snake_case. The image columns change names entirely: small, medium, large and extraLarge
        // feed image_small, image_medium, image_large and image_extra_large. riPortionHeader and
        // riPortionSize become ri_portion_header and ri_portion_size. Every other column keeps its
        // name and is copied value for value.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restriction_dates`,`lead_time`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`product_type`,`size`,`summary`,`closure_type`,`promotions`,`display_price_estimated`,`display_price_qualifier`,`display_price`,`formatted_weight_range`,`formatted_price_range`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`ri_portion_header`,`ri_portion_size`,`image_small`,`image_medium`,`image_large`,`image_extra_large`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restriction_dates`,`lead_time`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`product_type`,`size`,`summary`,`closure_type`,`promotions`,`display_price_estimated`,`display_price_qualifier`,`display_price`,`formatted_weight_range`,`formatted_price_range`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`ri_portion_header`,`ri_portion_size`,`image_small`,`image_medium`,`image_large`,`image_extra_large`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`");
        }
        // Dropping the old product table also removes every index SQLite held on it. That is why
        // the line-number index has to be recreated once the new table has its final name.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `CachedProductDetail`");
        }
        // The product rows now sit under CachedProductDetail again. The only visible changes are
        // the renamed columns listed in the copy above.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
        }
        // The index is created on the final name, not on `_new_CachedProductDetail`. An index made
        // before the rename would carry the `_new_` table's name in its definition, which SQLite
        // updates on rename but which would not match the index name Room expects. IF NOT EXISTS
        // makes a repeat run a no-op.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        }
        // This builds the trolley table that replaces TrolleyEntity. Only
        // trolley_totals_minimum_spend_threshold_met changes form. The costamount and
        // costcurrency_code columns, and the hardConflicts, noConflicts and softConflicts counts,
        // keep their existing spelling on both sides of the copy.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedTrolley` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimum_spend_threshold_met` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedTrolley` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimum_spend_threshold_met` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
        }
        // internal_id is copied unchanged. Item and conflict rows refer to a trolley through that
        // value, so keeping it intact lets their trolley_id values still match after both sides
        // are rebuilt. For example, an item with trolley_id 1 still points at the trolley whose
        // internal_id is 1.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedTrolley` (`internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimum_spend_threshold_met`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts`) SELECT `internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimumSpendThresholdMet`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts` FROM `TrolleyEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedTrolley` (`internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimum_spend_threshold_met`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts`) SELECT `internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimumSpendThresholdMet`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts` FROM `TrolleyEntity`");
        }
        // TrolleyEntity is removed only after its rows are in `_new_CachedTrolley`. The child
        // tables rebuilt next read their parent rows from the new table, not from this one.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `TrolleyEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `TrolleyEntity`");
        }
        // CachedTrolley has to exist under this name before the item and conflict checks below.
        // Their FOREIGN KEY clauses name CachedTrolley, and the check resolves that name at the
        // moment it runs.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedTrolley` RENAME TO `CachedTrolley`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedTrolley` RENAME TO `CachedTrolley`");
        }
        // The new item table declares its parent as CachedTrolley(internal_id) with ON DELETE
        // CASCADE. When foreign keys are enforced, deleting a trolley row will also delete its
        // items. internal_item_id is an AUTOINCREMENT primary key.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedTrolleyItem` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedTrolleyItem` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // The column names are identical on both sides, so this step only moves rows from
        // TrolleyItemEntity to the new table name. Because internal_item_id is inserted
        // explicitly, existing ids survive. SQLite raises the new table's AUTOINCREMENT counter to
        // the largest copied id, so with copied ids 1, 2 and 5 the next generated id is 6.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedTrolleyItem` (`internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code`) SELECT `internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code` FROM `TrolleyItemEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedTrolleyItem` (`internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code`) SELECT `internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code` FROM `TrolleyItemEntity`");
        }
        // Dropping TrolleyItemEntity removes its old index. The composite index is therefore
        // recreated below on the renamed table.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `TrolleyItemEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `TrolleyItemEntity`");
        }
        // From here on, items live in CachedTrolleyItem. The foreign key check that follows the
        // index reads this name.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedTrolleyItem` RENAME TO `CachedTrolleyItem`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedTrolleyItem` RENAME TO `CachedTrolleyItem`");
        }
        // internal_item_id is already unique as the primary key, so this unique index on
        // trolley_id plus internal_item_id cannot reject any copied row. It is recreated only
        // because the old one was dropped together with TrolleyItemEntity.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedTrolleyItem_trolley_id_internal_item_id` ON `CachedTrolleyItem` (`trolley_id`, `internal_item_id`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedTrolleyItem_trolley_id_internal_item_id` ON `CachedTrolleyItem` (`trolley_id`, `internal_item_id`)");
        }
        // foreign key check of the rebuilt table
        androidx.room.util.DBUtil.foreignKeyCheck(connection, "CachedTrolleyItem");
        // This builds the conflict table that replaces ConflictEntity. line_number is the primary
        // key, and trolley_id must reference CachedTrolley(internal_id) with cascading delete.
        // next_slot_date defaults to an empty string only when the column is left out of an
        // insert.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedConflict` (`item_id` INTEGER, `trolley_id` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `product_id` TEXT, `priority` INTEGER, `conflict_type` TEXT, `prohibited_actions` TEXT, `resolution_actions` TEXT, `out_of_stock` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `enforced_earliest_slot_date` TEXT, `suggested_earliest_slot_date` TEXT, `next_slot_date` TEXT DEFAULT '', `conflict_message_title` TEXT, `conflict_message_long_group` TEXT, `conflict_message_trigger` TEXT, `conflict_message_long_item` TEXT, `conflict_message_short_item` TEXT, `conflict_message_dismissal` TEXT, `conflict_message_reason` TEXT, `conflict_message_change_slot_date` TEXT, `conflict_message_change_slot_type` TEXT, `conflict_message_remove_item` TEXT, `conflict_message_change_quantity` TEXT, `conflict_message_book_slot` TEXT, PRIMARY KEY(`line_number`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedConflict` (`item_id` INTEGER, `trolley_id` INTEGER NOT NULL, `line_number` TEXT NOT NULL, `product_id` TEXT, `priority` INTEGER, `conflict_type` TEXT, `prohibited_actions` TEXT, `resolution_actions` TEXT, `out_of_stock` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `enforced_earliest_slot_date` TEXT, `suggested_earliest_slot_date` TEXT, `next_slot_date` TEXT DEFAULT '', `conflict_message_title` TEXT, `conflict_message_long_group` TEXT, `conflict_message_trigger` TEXT, `conflict_message_long_item` TEXT, `conflict_message_short_item` TEXT, `conflict_message_dismissal` TEXT, `conflict_message_reason` TEXT, `conflict_message_change_slot_date` TEXT, `conflict_message_change_slot_type` TEXT, `conflict_message_remove_item` TEXT, `conflict_message_change_quantity` TEXT, `conflict_message_book_slot` TEXT, PRIMARY KEY(`line_number`), FOREIGN KEY(`trolley_id`) REFERENCES `CachedTrolley`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // itemId becomes item_id and outOfStock becomes out_of_stock. Everything else keeps its
        // name. Because line_number is the primary key, two old rows sharing a line_number would
        // make this insert fail and abort the migration before ConflictEntity is dropped.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedConflict` (`item_id`,`trolley_id`,`line_number`,`product_id`,`priority`,`conflict_type`,`prohibited_actions`,`resolution_actions`,`out_of_stock`,`is_dirty`,`enforced_earliest_slot_date`,`suggested_earliest_slot_date`,`next_slot_date`,`conflict_message_title`,`conflict_message_long_group`,`conflict_message_trigger`,`conflict_message_long_item`,`conflict_message_short_item`,`conflict_message_dismissal`,`conflict_message_reason`,`conflict_message_change_slot_date`,`conflict_message_change_slot_type`,`conflict_message_remove_item`,`conflict_message_change_quantity`,`conflict_message_book_slot`) SELECT `itemId`,`trolley_id`,`line_number`,`product_id`,`priority`,`conflict_type`,`prohibited_actions`,`resolution_actions`,`outOfStock`,`is_dirty`,`enforced_earliest_slot_date`,`suggested_earliest_slot_date`,`next_slot_date`,`conflict_message_title`,`conflict_message_long_group`,`conflict_message_trigger`,`conflict_message_long_item`,`conflict_message_short_item`,`conflict_message_dismissal`,`conflict_message_reason`,`conflict_message_change_slot_date`,`conflict_message_change_slot_type`,`conflict_message_remove_item`,`conflict_message_change_quantity`,`conflict_message_book_slot` FROM `ConflictEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedConflict` (`item_id`,`trolley_id`,`line_number`,`product_id`,`priority`,`conflict_type`,`prohibited_actions`,`resolution_actions`,`out_of_stock`,`is_dirty`,`enforced_earliest_slot_date`,`suggested_earliest_slot_date`,`next_slot_date`,`conflict_message_title`,`conflict_message_long_group`,`conflict_message_trigger`,`conflict_message_long_item`,`conflict_message_short_item`,`conflict_message_dismissal`,`conflict_message_reason`,`conflict_message_change_slot_date`,`conflict_message_change_slot_type`,`conflict_message_remove_item`,`conflict_message_change_quantity`,`conflict_message_book_slot`) SELECT `itemId`,`trolley_id`,`line_number`,`product_id`,`priority`,`conflict_type`,`prohibited_actions`,`resolution_actions`,`outOfStock`,`is_dirty`,`enforced_earliest_slot_date`,`suggested_earliest_slot_date`,`next_slot_date`,`conflict_message_title`,`conflict_message_long_group`,`conflict_message_trigger`,`conflict_message_long_item`,`conflict_message_short_item`,`conflict_message_dismissal`,`conflict_message_reason`,`conflict_message_change_slot_date`,`conflict_message_change_slot_type`,`conflict_message_remove_item`,`conflict_message_change_quantity`,`conflict_message_book_slot` FROM `ConflictEntity`");
        }
        // ConflictEntity is dropped only after the copy has succeeded. This keeps the old rows in
        // place whenever the insert above throws.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `ConflictEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `ConflictEntity`");
        }
        // The table takes its final name before the unique index and the foreign key check, and
        // both of those refer to CachedConflict.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedConflict` RENAME TO `CachedConflict`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedConflict` RENAME TO `CachedConflict`");
        }
        // line_number alone is already the primary key, so this unique index on trolley_id plus
        // line_number cannot reject a copied row. A pair such as (1, 'L9') is unique whenever 'L9'
        // is.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedConflict_trolley_id_line_number` ON `CachedConflict` (`trolley_id`, `line_number`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE UNIQUE INDEX IF NOT EXISTS `index_CachedConflict_trolley_id_line_number` ON `CachedConflict` (`trolley_id`, `line_number`)");
        }
        // foreign key check of the rebuilt table
        androidx.room.util.DBUtil.foreignKeyCheck(connection, "CachedConflict");
        // This builds the slot table that replaces SlotInfoEntity, keyed on customer_id, so each
        // customer has at most one row. slot_grid_type is NOT NULL with a default, so a NULL in
        // the old column would fail the copy rather than take that default.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedSlotInfo` (`customer_id` TEXT NOT NULL, `slot_type` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT, `slot_end_time` TEXT, `slot_expiry_time` TEXT, `address_name` TEXT, `address_postcode` TEXT, `address_id` TEXT, `substitution_pref` INTEGER NOT NULL, `amend_order_cut_off` TEXT, `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID', `delivery_charge_amount` REAL, `delivery_charge_currency_code` TEXT, PRIMARY KEY(`customer_id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedSlotInfo` (`customer_id` TEXT NOT NULL, `slot_type` TEXT NOT NULL, `branch_id` TEXT NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT, `slot_end_time` TEXT, `slot_expiry_time` TEXT, `address_name` TEXT, `address_postcode` TEXT, `address_id` TEXT, `substitution_pref` INTEGER NOT NULL, `amend_order_cut_off` TEXT, `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID', `delivery_charge_amount` REAL, `delivery_charge_currency_code` TEXT, PRIMARY KEY(`customer_id`))");
        }
        // customerId becomes customer_id. All the other slot columns keep their names. A customer
        // row 'C1' in SlotInfoEntity therefore lands as customer_id 'C1', with its slot and
        // address fields unchanged.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedSlotInfo` (`customer_id`,`slot_type`,`branch_id`,`slot_date`,`slot_start_time`,`slot_end_time`,`slot_expiry_time`,`address_name`,`address_postcode`,`address_id`,`substitution_pref`,`amend_order_cut_off`,`slot_grid_type`,`delivery_charge_amount`,`delivery_charge_currency_code`) SELECT `customerId`,`slot_type`,`branch_id`,`slot_date`,`slot_start_time`,`slot_end_time`,`slot_expiry_time`,`address_name`,`address_postcode`,`address_id`,`substitution_pref`,`amend_order_cut_off`,`slot_grid_type`,`delivery_charge_amount`,`delivery_charge_currency_code` FROM `SlotInfoEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedSlotInfo` (`customer_id`,`slot_type`,`branch_id`,`slot_date`,`slot_start_time`,`slot_end_time`,`slot_expiry_time`,`address_name`,`address_postcode`,`address_id`,`substitution_pref`,`amend_order_cut_off`,`slot_grid_type`,`delivery_charge_amount`,`delivery_charge_currency_code`) SELECT `customerId`,`slot_type`,`branch_id`,`slot_date`,`slot_start_time`,`slot_end_time`,`slot_expiry_time`,`address_name`,`address_postcode`,`address_id`,`substitution_pref`,`amend_order_cut_off`,`slot_grid_type`,`delivery_charge_amount`,`delivery_charge_currency_code` FROM `SlotInfoEntity`");
        }
        // SlotInfoEntity goes away once its rows are in the new table. No index or foreign key
        // depends on it in this migration.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `SlotInfoEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `SlotInfoEntity`");
        }
        // The slot table now answers to CachedSlotInfo. No index is recreated here because the new
        // layout declares only the primary key.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedSlotInfo` RENAME TO `CachedSlotInfo`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedSlotInfo` RENAME TO `CachedSlotInfo`");
        }
        // The order table keeps its name, so this rebuild reads from and replaces a table that is
        // also called CachedOrder. The new layout is staged under `_new_CachedOrder` first, and
        // the old table has to survive until the copy below has finished.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postal_code` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postal_code` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))");
        }
        // Only order_postalCode changes, becoming order_postal_code. For example, an order with
        // postal code 'AB1 2CD' keeps that value under the new column. has_turkey,
        // has_entertaining_items and order_lines are copied as stored, so their defaults apply
        // only to later inserts that leave them out.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedOrder` (`order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postal_code`,`order_town`,`order_region`,`order_country`,`order_warning_type`,`order_warning_resolution_action`) SELECT `order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postalCode`,`order_town`,`order_region`,`order_country`,`order_warning_type`,`order_warning_resolution_action` FROM `CachedOrder`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedOrder` (`order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postal_code`,`order_town`,`order_region`,`order_country`,`order_warning_type`,`order_warning_resolution_action`) SELECT `order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postalCode`,`order_town`,`order_region`,`order_country`,`order_warning_type`,`order_warning_resolution_action` FROM `CachedOrder`");
        }
        // This drop removes the original CachedOrder, which is the source of the copy. It is
        // correct only because the insert above has already run; moving it earlier would empty the
        // new table.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `CachedOrder`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `CachedOrder`");
        }
        // The staged table takes back the name CachedOrder, now with the snake_case postal code
        // column.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedOrder` RENAME TO `CachedOrder`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedOrder` RENAME TO `CachedOrder`");
        }
        // The composite primary key allows one calendar event to appear with several order ids,
        // and the reverse. Only an exact repeated pair of event and order is refused.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedDeliveryEvent` (`calendar_event_id` INTEGER NOT NULL, `order_id` TEXT NOT NULL, PRIMARY KEY(`calendar_event_id`, `order_id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedDeliveryEvent` (`calendar_event_id` INTEGER NOT NULL, `order_id` TEXT NOT NULL, PRIMARY KEY(`calendar_event_id`, `order_id`))");
        }
        // calendarEventId and orderId become calendar_event_id and order_id. A row (7, 'O1') in
        // DeliveryEventEntity becomes the same pair in the new table.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedDeliveryEvent` (`calendar_event_id`,`order_id`) SELECT `calendarEventId`,`orderId` FROM `DeliveryEventEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedDeliveryEvent` (`calendar_event_id`,`order_id`) SELECT `calendarEventId`,`orderId` FROM `DeliveryEventEntity`");
        }
        // The old event table is removed only after the copy has succeeded. No other table
        // references it.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `DeliveryEventEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `DeliveryEventEntity`");
        }
        // Delivery events now live in CachedDeliveryEvent under the snake_case column names.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedDeliveryEvent` RENAME TO `CachedDeliveryEvent`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedDeliveryEvent` RENAME TO `CachedDeliveryEvent`");
        }
        // This builds the tracking table that replaces DeliveryTrackEntity, keyed on
        // customer_order_id. Its column defaults affect only future inserts that omit those
        // columns. running_late is NOT NULL, so a NULL in the old column would fail the copy.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedDeliveryTrack` (`customer_order_id` TEXT NOT NULL, `status` TEXT NOT NULL, `eta_start_time` TEXT DEFAULT '', `eta_end_time` TEXT DEFAULT '', `driver_name` TEXT DEFAULT NULL, `running_late` INTEGER NOT NULL DEFAULT 0, `last_updated` TEXT DEFAULT NULL, `sync_status` TEXT DEFAULT NULL, PRIMARY KEY(`customer_order_id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedDeliveryTrack` (`customer_order_id` TEXT NOT NULL, `status` TEXT NOT NULL, `eta_start_time` TEXT DEFAULT '', `eta_end_time` TEXT DEFAULT '', `driver_name` TEXT DEFAULT NULL, `running_late` INTEGER NOT NULL DEFAULT 0, `last_updated` TEXT DEFAULT NULL, `sync_status` TEXT DEFAULT NULL, PRIMARY KEY(`customer_order_id`))");
        }
        // Only driverName changes, becoming driver_name. The status, time and sync columns are
        // copied under their existing names.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedDeliveryTrack` (`customer_order_id`,`status`,`eta_start_time`,`eta_end_time`,`driver_name`,`running_late`,`last_updated`,`sync_status`) SELECT `customer_order_id`,`status`,`eta_start_time`,`eta_end_time`,`driverName`,`running_late`,`last_updated`,`sync_status` FROM `DeliveryTrackEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedDeliveryTrack` (`customer_order_id`,`status`,`eta_start_time`,`eta_end_time`,`driver_name`,`running_late`,`last_updated`,`sync_status`) SELECT `customer_order_id`,`status`,`eta_start_time`,`eta_end_time`,`driverName`,`running_late`,`last_updated`,`sync_status` FROM `DeliveryTrackEntity`");
        }
        // DeliveryTrackEntity is dropped after its rows are in the new table.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `DeliveryTrackEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `DeliveryTrackEntity`");
        }
        // Tracking rows now sit in CachedDeliveryTrack. No index besides the primary key is
        // declared, so nothing needs to be recreated.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedDeliveryTrack` RENAME TO `CachedDeliveryTrack`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedDeliveryTrack` RENAME TO `CachedDeliveryTrack`");
        }
        // The voucher table keeps its name, so, as with orders, the new layout is staged under
        // `_new_CachedVoucher` and the old table must stay readable until the copy is done.
        // Several columns are NOT NULL, and a NULL in any of their sources would fail the insert.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supported_category` TEXT NOT NULL, `original_category` TEXT NOT NULL DEFAULT '', `usage_channel` TEXT, `user_barcode` TEXT, `promo_code` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `is_sponsored` INTEGER NOT NULL DEFAULT 0, `choose_by_date` TEXT, `line_number` TEXT, `product_info_line_number` TEXT, `product_info_product_id` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_package_size` TEXT, `product_info_is_sponsored` INTEGER, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedVoucher` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `state` TEXT NOT NULL DEFAULT 'DEFAULT', `supported_category` TEXT NOT NULL, `original_category` TEXT NOT NULL DEFAULT '', `usage_channel` TEXT, `user_barcode` TEXT, `promo_code` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `is_sponsored` INTEGER NOT NULL DEFAULT 0, `choose_by_date` TEXT, `line_number` TEXT, `product_info_line_number` TEXT, `product_info_product_id` TEXT, `product_info_name` TEXT, `product_info_image` TEXT, `product_info_package_size` TEXT, `product_info_is_sponsored` INTEGER, PRIMARY KEY(`id`))");
        }
        // Most voucher columns move from camelCase to snake_case, for example supportedCategory to
        // supported_category and product_info_packageSize to product_info_package_size. id, name,
        // description, state, product_info_name and product_info_image keep their names. The
        // target and source lists pair strictly by position.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedVoucher` (`id`,`name`,`description`,`state`,`supported_category`,`original_category`,`usage_channel`,`user_barcode`,`promo_code`,`start_date`,`end_date`,`last_updated`,`is_sponsored`,`choose_by_date`,`line_number`,`product_info_line_number`,`product_info_product_id`,`product_info_name`,`product_info_image`,`product_info_package_size`,`product_info_is_sponsored`) SELECT `id`,`name`,`description`,`state`,`supportedCategory`,`originalCategory`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`lineNumber`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_packageSize`,`product_info_isSponsored` FROM `CachedVoucher`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedVoucher` (`id`,`name`,`description`,`state`,`supported_category`,`original_category`,`usage_channel`,`user_barcode`,`promo_code`,`start_date`,`end_date`,`last_updated`,`is_sponsored`,`choose_by_date`,`line_number`,`product_info_line_number`,`product_info_product_id`,`product_info_name`,`product_info_image`,`product_info_package_size`,`product_info_is_sponsored`) SELECT `id`,`name`,`description`,`state`,`supportedCategory`,`originalCategory`,`usageChannel`,`userBarcode`,`promoCode`,`startDate`,`endDate`,`lastUpdated`,`isSponsored`,`chooseByDate`,`lineNumber`,`product_info_lineNumber`,`product_info_productId`,`product_info_name`,`product_info_image`,`product_info_packageSize`,`product_info_isSponsored` FROM `CachedVoucher`");
        }
        // This drops the original CachedVoucher, which is the copy's source. It is only correct
        // after the insert above.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `CachedVoucher`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `CachedVoucher`");
        }
        // The staged voucher table takes back the name CachedVoucher with its renamed columns.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedVoucher` RENAME TO `CachedVoucher`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedVoucher` RENAME TO `CachedVoucher`");
        }
        // The rewards table keeps its name and is staged under `_new_CachedUnlockedRewards`. id is
        // an AUTOINCREMENT primary key.
        if (!isSqliteDatabase) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedUnlockedRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unlocked_rewards_voucher_indices` TEXT NOT NULL)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"CREATE TABLE IF NOT EXISTS `_new_CachedUnlockedRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unlocked_rewards_voucher_indices` TEXT NOT NULL)");
        }
        // unlockedRewardsVoucherIndices becomes unlocked_rewards_voucher_indices, and id is copied
        // explicitly, so existing rows keep their ids. The new table's AUTOINCREMENT counter rises
        // to the largest copied id.
        if (!isSqliteDatabase) {
            connection.execSQL("INSERT INTO `_new_CachedUnlockedRewards` (`id`,`unlocked_rewards_voucher_indices`) SELECT `id`,`unlockedRewardsVoucherIndices` FROM `CachedUnlockedRewards`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"INSERT INTO `_new_CachedUnlockedRewards` (`id`,`unlocked_rewards_voucher_indices`) SELECT `id`,`unlockedRewardsVoucherIndices` FROM `CachedUnlockedRewards`");
        }
        // This drops the original rewards table, which is the copy's source. It must come after
        // the insert.
        if (!isSqliteDatabase) {
            connection.execSQL("DROP TABLE `CachedUnlockedRewards`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"DROP TABLE `CachedUnlockedRewards`");
        }
        // This is the last rename of the migration. After it, all twelve tables touched by this
        // class carry their version 128 names and columns.
        if (!isSqliteDatabase) {
            connection.execSQL("ALTER TABLE `_new_CachedUnlockedRewards` RENAME TO `CachedUnlockedRewards`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) connection,"ALTER TABLE `_new_CachedUnlockedRewards` RENAME TO `CachedUnlockedRewards`");
        }
        // The spec's post-migrate hook runs once, after every rename and both foreign key checks.
        // It receives the same connection the steps above used.
        schemaHelper.onPostMigrate(connection);
    }
}
