/*
 * Rebuilds TrolleyEntity for the step from version 102 to 103 by creating a 27-column replacement
 * table, copying every row into it under the same column names, dropping the old table and
 * renaming the replacement into place. Because names are kept, whatever the rebuild changes lies
 * in column definitions such as types, nullability and the primary key on internal_id, and any old
 * column outside the list is lost. The spec's post-migration hook runs last, once TrolleyEntity
 * has its final shape. The new table declares no index or foreign key, so none remains afterwards.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.database.migrations.EmptyMigrationSixteen;

@Instrumented
final class TrolleyEntityMigration extends Migration {
    /**
     * Held for its onPostMigrate call, made once at the end of migrate after the rename.
     */
    private final AutoMigrationSpec callback = new EmptyMigrationSixteen();

    public TrolleyEntityMigration() {
        // Room applies this object only when upgrading a database from version 102 to version 103.
        super(102, 103);
    }

    /**
     * The four statements run in a fixed order of create, copy, drop and rename; putting the drop
     * before the copy would lose every row.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Both branches run identical SQL, and the instrumented call is taken only when the object
        // is a framework SQLiteDatabase, so an edit to any statement here must be copied into its
        // other branch.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Six columns are NOT NULL (internal_id, is_amending_order, contents_type,
            // is_slot_changeable, is_slot_type_valid and instant_checkout), while trolley_order_id
            // and all twenty trolley_totals columns accept NULL. The totals are eight amount and
            // currency-code pairs, a threshold flag and three conflict counts. As an INTEGER
            // PRIMARY KEY, internal_id serves as the SQLite row id.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_TrolleyEntity` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimumSpendThresholdMet` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_TrolleyEntity` (`internal_id` INTEGER NOT NULL, `trolley_order_id` TEXT, `is_amending_order` INTEGER NOT NULL, `contents_type` TEXT NOT NULL, `is_slot_changeable` INTEGER NOT NULL, `is_slot_type_valid` INTEGER NOT NULL, `instant_checkout` TEXT NOT NULL, `trolley_totals_minimumSpendThresholdMet` INTEGER, `trolley_totals_collection_minimum_order_value_amount` REAL, `trolley_totals_collection_minimum_order_value_currency_code` TEXT, `trolley_totals_delivery_minimum_order_value_amount` REAL, `trolley_totals_delivery_minimum_order_value_currency_code` TEXT, `trolley_totals_savings_from_my_alrato_amount` REAL, `trolley_totals_savings_from_my_alrato_currency_code` TEXT, `trolley_totals_savings_from_offers_amount` REAL, `trolley_totals_savings_from_offers_currency_code` TEXT, `trolley_totals_total_deposit_charge_amount` REAL, `trolley_totals_total_deposit_charge_currency_code` TEXT, `trolley_totals_total_estimated_cost_amount` REAL, `trolley_totals_total_estimated_cost_currency_code` TEXT, `trolley_totals_item_total_estimated_costamount` REAL, `trolley_totals_item_total_estimated_costcurrency_code` TEXT, `trolley_totals_delivery_charge_amount` REAL, `trolley_totals_delivery_charge_currency_code` TEXT, `trolley_totals_trolley_item_counts_hardConflicts` INTEGER, `trolley_totals_trolley_item_counts_noConflicts` INTEGER, `trolley_totals_trolley_item_counts_softConflicts` INTEGER, PRIMARY KEY(`internal_id`))");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Columns map by position, not name: the first SELECT column fills the first target
            // and the twenty-seventh fills the twenty-seventh, so both lists must change together
            // and keep the same order. An old row holding NULL in one of the six NOT NULL columns
            // makes this INSERT fail and stops the migration.
            database.execSQL("INSERT INTO `_new_TrolleyEntity` (`internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimumSpendThresholdMet`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts`) SELECT `internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimumSpendThresholdMet`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts` FROM `TrolleyEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_TrolleyEntity` (`internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimumSpendThresholdMet`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts`) SELECT `internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimumSpendThresholdMet`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts` FROM `TrolleyEntity`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Dropping the old table also drops its indexes and triggers, and frees the
            // TrolleyEntity name for the rename that follows.
            database.execSQL("DROP TABLE `TrolleyEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `TrolleyEntity`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The rename must come after the drop, because while the old table exists the target
            // name is taken and the ALTER fails.
            database.execSQL("ALTER TABLE `_new_TrolleyEntity` RENAME TO `TrolleyEntity`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_TrolleyEntity` RENAME TO `TrolleyEntity`");
        }


        // Called last so the hook works on the renamed TrolleyEntity rather than the temporary
        // table; if any earlier statement throws, it is never reached.
        callback.onPostMigrate(database);
    }
}
