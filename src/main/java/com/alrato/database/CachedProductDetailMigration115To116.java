/*
 * Upgrades the Room schema from version 115 to 116 by giving CachedProductDetail a nullable
 * promotion_promotion_type column and then rebuilding the table under the same name. The single
 * migrate method runs six SQL statements in a fixed order: add the column, create a staging table
 * with the target schema, copy every row across, drop the old table, rename the staging table and
 * recreate the line-number index. Each statement goes either through New Relic's
 * SQLiteInstrumentation or straight to the database, and the promotion-type spec gets its
 * post-migration hook last.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import app.database.migrations.PromotionTypeMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class CachedProductDetailMigration115To116 extends Migration {
    /**
     * Spec object kept only for its onPostMigrate hook, which migrate calls once after the last
     * statement; a new one is created with each migration instance.
     */
    private final AutoMigrationSpec delegate = new PromotionTypeMigration();

    /**
     * Passing 115 and 116 to Migration tells Room to pick this object for a database stored at
     * version 115 that must reach 116.
     */
    public CachedProductDetailMigration115To116() {
        super(115, 116);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // When the handle is itself a framework SQLiteDatabase it is kept, so each statement can
        // go through the New Relic wrapper; otherwise it is null and every statement falls back to
        // db.execSQL. The same null check repeats before each of the six statements.
        SQLiteDatabase sqLiteDatabase = (Object) db instanceof SQLiteDatabase ? (SQLiteDatabase) (Object) db : null;
        // Because the default is NULL, every existing row gets NULL in the new column.
        String sql = "ALTER TABLE `CachedProductDetail` ADD COLUMN `promotion_promotion_type` TEXT DEFAULT NULL";
        if (sqLiteDatabase == null) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        }
        // Staging table with the full target schema, including the new promotion_promotion_type
        // column. IF NOT EXISTS lets the statement pass if a staging table was left behind, in
        // which case that table's existing schema and rows are kept.
        String sql2 = "CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `thumbnail` TEXT NOT NULL, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `seasonal` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `cooking_status` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))";
        if (sqLiteDatabase == null) {
            db.execSQL(sql2);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql2);
        }
        // Copies every row with explicit column lists, so column order in the two schemas does not
        // matter. promotion_promotion_type is left out of both lists, so it takes its NULL default
        // in every copied row. A duplicate product_details_line_number, or a NULL in a NOT NULL
        // column such as product_name or thumbnail, makes the insert throw, and migrate exits
        // before the drop.
        String sql3 = "INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`thumbnail`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`thumbnail`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`seasonal`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`cooking_status`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`";
        if (sqLiteDatabase == null) {
            db.execSQL(sql3);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql3);
        }
        // Dropping only after the copy has succeeded keeps the data if the insert throws. The drop
        // also frees the name for the rename and removes the old table's indexes.
        String sql4 = "DROP TABLE `CachedProductDetail`";
        if (sqLiteDatabase == null) {
            db.execSQL(sql4);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql4);
        }
        // Renaming gives the rebuilt table its original name, CachedProductDetail.
        String sql5 = "ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`";
        if (sqLiteDatabase == null) {
            db.execSQL(sql5);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql5);
        }
        // The index is created after the rename so that it belongs to the final table. The old
        // index went away with the dropped table, so IF NOT EXISTS does not find it and the index
        // is built afresh.
        String sql6 = "CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)";
        if (sqLiteDatabase == null) {
            db.execSQL(sql6);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql6);
        }
        // The spec's post-migration hook runs only after all six statements have succeeded, so it
        // sees the final table.
        this.delegate.onPostMigrate(db);
    }
}
