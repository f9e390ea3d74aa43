/*
 * Upgrades the database from version 80 to 81 by rebuilding the ProductDetailEntity table. It
 * creates a fresh table under a temporary name and copies every listed column across. It then
 * drops the old table, renames the fresh one to the original name and creates the line-number
 * index again. All five statements are sent down one of two paths, chosen once from the runtime
 * type of the database handle, and both paths carry identical SQL. When the last statement
 * finishes, the same handle is passed to the AutoMigrationSpec field's onPostMigrate hook. The
 * steps must run in this order because each one relies on the table state left by the one before.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import app.database.migrations.EmptyMigrationTwentyTwo;

/**
 * Room calls migrate when the database it opens is stored at the start version and its migration
 * path passes through this step.
 */
@Instrumented
final class Migration80To81 extends Migration {
    /**
     * Created with the migration object and used only as the last action of migrate, so the hook
     * runs after the new index exists.
     */
    private final AutoMigrationSpec callback = new EmptyMigrationTwentyTwo();

    public Migration80To81() {
        // The pair (80, 81) tells Room which stored version this step accepts and which version it
        // leaves behind. Changing either number moves the step to a different place in the
        // migration path.
        super(80, 81);
    }

    /**
     * Any statement that throws aborts the step. Room runs upgrades inside the open helper's
     * transaction, so a failure partway through leaves the version-80 tables in place.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The framework SQLiteDatabase class is final and does not implement
        // SupportSQLiteDatabase, so the compiler rejects a direct instanceof test or cast between
        // them. Widening the handle to Object first lets both compile.
        Object obj = db;
        // Computed once, z steers all five statements below, so for a given handle they either all
        // go through instrumentation or none do.
        boolean z = obj instanceof SQLiteDatabase;
        // Only the instrumented path fills str. The plain path passes each literal straight to
        // db.execSQL.
        String str;
        // Plain path: the handle is not itself a framework SQLiteDatabase, so the statement goes
        // to SupportSQLiteDatabase.execSQL.
        if (!z) {
            // The new table keeps product_details_line_number as its TEXT primary key and marks
            // nine columns NOT NULL. Because of IF NOT EXISTS, a table already named
            // _new_ProductDetailEntity is left as it is, schema and rows included, and the copy
            // below then writes into it.
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProductDetailEntity` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_type_code` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, PRIMARY KEY(`product_details_line_number`))");
        } else {
            // This is the same SQL as the plain-path literal. An edit to one literal has to be
            // made to its twin, or the two paths build different schemas.
            str = "CREATE TABLE IF NOT EXISTS `_new_ProductDetailEntity` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_type_code` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, PRIMARY KEY(`product_details_line_number`))";
            // The cast cannot fail here because z has already confirmed the runtime type.
            // SQLiteInstrumentation.execSQL receives the framework database and the statement
            // text.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) obj, str);
        }
        // The copy has to follow the create, since it inserts into the table that was just made.
        if (!z) {
            // Both column lists name the same columns in the same order, so each value lands in
            // its matching column. Every selected column must exist in the version-80 table, or
            // SQLite reports no such column. A NULL in any NOT NULL column, or two rows with one
            // line number, makes the insert fail and aborts the step; for example, a single old
            // row with a null thumbnail stops the migration here.
            db.execSQL("INSERT INTO `_new_ProductDetailEntity` (`product_details_line_number`,`product_details_id`,`brand`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`thumbnail`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_type_code`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`thumbnail`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_type_code`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom` FROM `ProductDetailEntity`");
        } else {
            // This is the same copy statement as on the plain path. If a column is added or
            // removed, both column lists must change in both literals.
            str = "INSERT INTO `_new_ProductDetailEntity` (`product_details_line_number`,`product_details_id`,`brand`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`thumbnail`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_type_code`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`thumbnail`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_type_code`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom` FROM `ProductDetailEntity`";
            SQLiteInstrumentation.execSQL((SQLiteDatabase) obj, str);
        }
        // Dropping comes only after the copy. Dropping first would leave nothing to select from.
        if (!z) {
            // Dropping a table also drops its indexes in SQLite, which is why the index is built
            // again at the end.
            db.execSQL("DROP TABLE `ProductDetailEntity`");
        } else {
            // This is the same drop statement as on the plain path.
            str = "DROP TABLE `ProductDetailEntity`";
            SQLiteInstrumentation.execSQL((SQLiteDatabase) obj, str);
        }
        // The rename needs the name ProductDetailEntity to be free, which the drop above ensures.
        if (!z) {
            // After this, the copied rows sit under the original table name.
            db.execSQL("ALTER TABLE `_new_ProductDetailEntity` RENAME TO `ProductDetailEntity`");
        } else {
            // This is the same rename statement as on the plain path.
            str = "ALTER TABLE `_new_ProductDetailEntity` RENAME TO `ProductDetailEntity`";
            SQLiteInstrumentation.execSQL((SQLiteDatabase) obj, str);
        }
        // The index is created last because it must reference the table under its final name.
        if (!z) {
            // IF NOT EXISTS makes this a no-op when an index with this name already exists.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductDetailEntity_product_details_line_number` ON `ProductDetailEntity` (`product_details_line_number`)");
        } else {
            // This is the same index statement as on the plain path, sent with the cast framework
            // handle.
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
            str = "CREATE INDEX IF NOT EXISTS `index_ProductDetailEntity_product_details_line_number` ON `ProductDetailEntity` (`product_details_line_number`)";
            SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
        }
        // The hook runs on both paths and receives the original SupportSQLiteDatabase handle, not
        // the cast one.
        this.callback.onPostMigrate(db);
    }
}
