/*
 * Upgrades a Room database from schema version 122 to 123 by rebuilding the CachedProductDetail
 * table. It creates a replacement table with the target column set, copies every row across by
 * column name, drops the old table, renames the replacement into place and recreates the
 * line-number index. Each of the five SQL statements goes down one of two paths, chosen once per
 * call: straight to the SupportSQLiteDatabase, or, when the handle is an android SQLiteDatabase,
 * through the instrumentation helper's execSQL. The steps must run in this order, and the held
 * spec object gets its post-migrate hook only after the rebuilt table exists.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.migrations.PromotionHiddenFieldMigration;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * The annotation marks the class for the monitoring agent, which matches the SQLiteInstrumentation
 * calls used below for the framework-database path.
 */
@Instrumented
final class CachedProductDetailMigration extends Migration {
    /**
     * Kept only for the onPostMigrate call at the end of migrate; it is typed as an
     * AutoMigrationSpec, so only that interface's hooks are reachable from here.
     */
    private final AutoMigrationSpec validator = new PromotionHiddenFieldMigration();

    /**
     * Needs no arguments because the version pair is fixed, so a caller just registers an instance
     * with the Room builder.
     */
    public CachedProductDetailMigration() {
        // Room applies this migration only on the step from version 122 to 123; a database at any
        // other version needs other migrations or fails to open.
        super(122, 123);
    }

    /**
     * The SQL text is the same in both branches of every step, so changing the schema means
     * editing both copies of each statement or the two paths will produce different tables.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Plain SQLiteDatabase calls are routed through the New Relic wrapper
        boolean _supportsAsync = (Object) db instanceof SQLiteDatabase;
        // The flag is computed once and tested before every statement, so all five steps take the
        // same path within one call.
        if (!_supportsAsync) {
            // The staging name avoids a clash with the live table while both exist. IF NOT EXISTS
            // means a leftover staging table is reused as it is rather than recreated, and the
            // later INSERT then runs against whatever columns and rows it already has.
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
        } else {
            // The cast goes through Object because Java rejects a direct cast from an interface
            // type to a final class that does not implement it; the instanceof test above is what
            // keeps this cast from throwing.
            SQLiteDatabase createTarget = (SQLiteDatabase) (Object) db;
            String createSql = "CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))";
            SQLiteInstrumentation.execSQL(createTarget, createSql);
        }
        // The copy must come after the create and before the drop; reversing the last two would
        // lose every cached row.
        if (!_supportsAsync) {
            // The column list and the SELECT list name the same columns in the same order, so each
            // value lands in its same-named column. The old table must already have every selected
            // column, or the statement fails. Rows with a NULL in a NOT NULL column, or two rows
            // sharing a product_details_line_number, raise a constraint error, because a plain
            // INSERT neither ignores nor replaces rows. Defaults such as is_hfss DEFAULT 0 are
            // never used here, since every column gets an explicit value.
            db.execSQL("INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`");
        } else {
            SQLiteDatabase copyTarget = (SQLiteDatabase) (Object) db;
            String copySql = "INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`";
            SQLiteInstrumentation.execSQL(copyTarget, copySql);
        }
        // Dropping the old table frees its name for the rename and also removes any indexes that
        // were defined on it.
        if (!_supportsAsync) {
            db.execSQL("DROP TABLE `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE `CachedProductDetail`");
        }
        // After the rename, the table has the target definition under the name the entity queries
        // use; the index comes after this step so that it is attached to the final table name.
        if (!_supportsAsync) {
            db.execSQL("ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
        }
        // The index is rebuilt here because dropping the old table removed the previous one and
        // the staging table was created without it; IF NOT EXISTS keeps the step from failing if
        // an index with this name is already present.
        if (!_supportsAsync) {
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
        }
        // Runs after all SQL steps, so the hook sees the renamed table and its index. Any
        // exception it throws propagates out of migrate like a failed SQL statement.
        this.validator.onPostMigrate(db);
    }
}
