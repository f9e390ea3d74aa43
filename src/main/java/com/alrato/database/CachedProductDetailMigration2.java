/*
 * Room runs this migration once, while upgrading a database stored at version 123 toward 124. It
 * rebuilds the table as a copy and swap, which lets the column definitions change where SQLite's
 * ALTER TABLE cannot alter a column's type, nullability or default in place. migrate issues five
 * SQL statements in a fixed order on the same handle: create the replacement table, copy the rows,
 * drop the old table, rename the replacement, and create the index. Each statement has two
 * branches with identical SQL text: one goes through the instrumentation helper, the other through
 * the handle's own execSQL. The spec object is the only state the class holds, and its
 * post-migrate hook runs after the last statement.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.database.migrations.EmptyMigrationFourteen;

/**
 * Migrates schema version 123 to 124 by rebuilding the CachedProductDetail table.
 */
@Instrumented
final class CachedProductDetailMigration2 extends Migration {
  /**
   * Built once with each migration instance and used only at the end of migrate, so its hook sees
   * the finished schema rather than the half-built one.
   */
  private final AutoMigrationSpec callback = new EmptyMigrationFourteen();

  /**
   * Takes no arguments so the class can be constructed without setup; the version pair is fixed
   * inside the constructor.
   */
  public CachedProductDetailMigration2() {
    // Room picks this migration only for the exact step from 123 to 124; an upgrade that starts at
    // a different version needs other migrations to reach 123 first.
    super(123, 124);
  }

  /**
   * Each of the five statements below depends on the previous one having succeeded. If any execSQL
   * throws, the exception leaves migrate, the later steps are skipped and the hook is not called.
   */
  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // SQLiteDatabase does not implement SupportSQLiteDatabase, so the check goes through Object.
    if ((Object) database instanceof SQLiteDatabase) {
      // The replacement table carries the target schema under a temporary name, so the old table
      // stays readable for the copy that follows. IF NOT EXISTS means a leftover table of that
      // name is reused as it stands rather than recreated, and its existing rows would meet the
      // copied ones under the primary key.
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
    } else {
      // Same statement as the other branch. Keep the two strings identical character for
      // character, or the schema produced will depend on which branch ran.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedProductDetail` (`product_details_line_number` TEXT NOT NULL, `product_details_id` TEXT NOT NULL, `brand` TEXT, `restrictionDates` TEXT, `leadTime` INTEGER, `product_name` TEXT NOT NULL, `package_contents` TEXT, `packaging` TEXT, `persist_default_flag` INTEGER NOT NULL, `productType` TEXT, `size` TEXT, `summary` TEXT, `closure_type` TEXT, `promotions` TEXT, `displayPriceEstimated` INTEGER, `displayPriceQualifier` TEXT, `displayPrice` TEXT, `formattedWeightRange` TEXT, `formattedPriceRange` TEXT, `units_of_measure` TEXT, `conflicts` TEXT NOT NULL, `is_info_complete` INTEGER NOT NULL, `is_personalised_cake` INTEGER NOT NULL, `product_details_max_personalised_message_length` INTEGER NOT NULL, `is_hfss` INTEGER NOT NULL DEFAULT 0, `marketing_badges` TEXT NOT NULL, `product_tags` TEXT, `cooking_status` TEXT, `age_restriction` INTEGER, `analgesic` INTEGER, `colour_may_vary` INTEGER, `essential_range` INTEGER, `fair_trade` INTEGER, `freezing` INTEGER, `frozen` INTEGER, `kosher` INTEGER, `microwaveable` INTEGER, `organic` INTEGER, `previously_frozen` INTEGER, `service_counter` INTEGER, `variety_may_vary` INTEGER, `alrato_own_label` INTEGER, `cooking_instructions` TEXT, `ingredients` TEXT, `ingredients_note` TEXT, `contents_name` TEXT, `marketing_desc_bop` TEXT, `branded_usage_instr` TEXT, `origins` TEXT, `statements` TEXT, `nutrients_data` TEXT, `per_100g_header` TEXT, `per_serving_header` TEXT, `rda_header` TEXT, `ri_items` TEXT, `riPortionFooter1` TEXT, `riPortionFooter2` TEXT, `riPortionHeader` TEXT, `riPortionSize` TEXT, `small` TEXT, `medium` TEXT, `large` TEXT, `extraLarge` TEXT, `serving_max` INTEGER, `serving_min` INTEGER, `typical_amount` REAL, `typical_uom` TEXT, `percent_by_volume` REAL, `units_in_bottle` REAL, `average_rating` REAL, `review_count` INTEGER, `promotion_description` TEXT, `promotion_expiry_date` TEXT, `promotion_id` TEXT, `promotion_my_alrato_promotion` INTEGER, `promotion_price_per_unit` TEXT, `promotion_promotion_type` TEXT DEFAULT NULL, `promotion_hidden` INTEGER DEFAULT NULL, `promotion_amount` REAL, `promotion_currency_code` TEXT, `customer_favourite` INTEGER, `default_quantity_amount` REAL, `default_quantity_uom` TEXT, `current_sale_unit_price_amount` REAL, `current_sale_unit_price_currency_code` TEXT, `current_sale_unit_quantity_amount` REAL, `current_sale_unit_quantity_uom` TEXT, `deposit_charge_amount` REAL, `deposit_charge_currency_code` TEXT, PRIMARY KEY(`product_details_line_number`))");
    }
    // The copy has to run before the DROP below, because its SELECT reads from the old table;
    // swapping the order would lose every cached row.
    if ((Object) database instanceof SQLiteDatabase) {
      // Columns are matched by position between the INSERT list and the SELECT list, and both
      // lists name the same columns in the same order. A column added to one list and not the
      // other shifts every later value into the wrong field or fails on a count mismatch. Every
      // column named in the SELECT must exist in the old table, or SQLite rejects the statement. A
      // NULL in an old row's NOT NULL column, such as product_name, aborts the copy with a
      // constraint error. So do two old rows sharing one product_details_line_number, because it
      // is the new primary key. Because is_hfss is listed explicitly, its DEFAULT 0 does not fill
      // copied rows. An old NULL there fails the NOT NULL check instead of becoming 0; the default
      // only applies to later inserts that omit the column.
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`");
    } else {
      // Must stay identical to the instrumented branch above, including both column lists, for the
      // same positional-matching reason.
      database.execSQL("INSERT INTO `_new_CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) SELECT `product_details_line_number`,`product_details_id`,`brand`,`restrictionDates`,`leadTime`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`productType`,`size`,`summary`,`closure_type`,`promotions`,`displayPriceEstimated`,`displayPriceQualifier`,`displayPrice`,`formattedWeightRange`,`formattedPriceRange`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`riPortionFooter1`,`riPortionFooter2`,`riPortionHeader`,`riPortionSize`,`small`,`medium`,`large`,`extraLarge`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code` FROM `CachedProductDetail`");
    }
    // Dropping the old table only after the copy keeps the rows; the drop also removes any indexes
    // that belonged to the old table, which is why the index is created again at the end.
    if ((Object) database instanceof SQLiteDatabase) {
      // Frees the name so the rename that follows can take it; while the old table exists, the
      // rename would fail on a name clash.
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedProductDetail`");
    } else {
      // Same drop for handles that fail the instanceof test.
      database.execSQL("DROP TABLE `CachedProductDetail`");
    }
    // After this step the table has its final name, so anything that refers to it by name,
    // including the index statement, must come afterwards.
    if ((Object) database instanceof SQLiteDatabase) {
      // Renaming moves the copied rows and the new column definitions under the original name, so
      // queries written against that name keep working.
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
    } else {
      // Same rename on the non-instrumented path.
      database.execSQL("ALTER TABLE `_new_CachedProductDetail` RENAME TO `CachedProductDetail`");
    }
    // The index is created last because it must attach to the table under its final name. An index
    // built on the temporary table before the rename would need a matching name to satisfy the
    // schema that Room checks after the migration.
    if ((Object) database instanceof SQLiteDatabase) {
      // The index name follows Room's index_<table>_<column> pattern. Room compares the indexes it
      // finds against the expected schema after migrating, so renaming this index here alone would
      // make that check fail. IF NOT EXISTS leaves an existing index of that name untouched.
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
    } else {
      // Same index statement for the non-instrumented path; keep the name and column in step with
      // the branch above.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedProductDetail_product_details_line_number` ON `CachedProductDetail` (`product_details_line_number`)");
    }
    // Runs after all five statements so the hook works on the rebuilt, renamed and indexed table.
    // Moving it earlier would hand it the temporary or dropped table.
    callback.onPostMigrate(database);
  }
}
