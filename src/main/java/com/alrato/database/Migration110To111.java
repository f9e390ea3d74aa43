/*
 * Gives CachedOrder two warning columns and then rebuilds the whole table from a complete new
 * definition. The first two statements ALTER the existing table; the next four create
 * `_new_CachedOrder`, copy rows into it, drop the old table and rename the new one into place; the
 * spec's post-migration hook runs last. Every statement goes through a pair of branches with
 * identical SQL, one for platform databases and one for other SupportSQLiteDatabase
 * implementations, so each edit must be made twice. The copy reads columns that earlier steps
 * added, so it needs the old table to have them already.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import automigration.AutoMigration110To111Spec;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class Migration110To111 extends androidx.room.migration.Migration {

    /**
     * Called once, after the rebuilt table has been renamed.
     */
    private final androidx.room.migration.AutoMigrationSpec spec = new AutoMigration110To111Spec();

    public Migration110To111() {
        // Selects this migration for the upgrade step from version 110 to 111.
        super(110, 111);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Platform databases go through New Relic's instrumented execSQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Both warning columns are nullable with DEFAULT NULL, so existing orders get NULL in
            // them.
            database.execSQL("ALTER TABLE `CachedOrder` ADD COLUMN `order_warning_type` TEXT DEFAULT NULL");
        } else {
            // The cast goes through Object because the compiler does not allow a direct cast
            // between these two types.
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `CachedOrder` ADD COLUMN `order_warning_type` TEXT DEFAULT NULL";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Runs only after the first ALTER has succeeded, though neither ALTER depends on the
            // other.
            database.execSQL("ALTER TABLE `CachedOrder` ADD COLUMN `order_warning_resolution_action` TEXT DEFAULT NULL");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `CachedOrder` ADD COLUMN `order_warning_resolution_action` TEXT DEFAULT NULL";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The new table lists 31 columns, including both warning columns. The defaults on
            // `has_turkey`, `has_entertaining_items` and `order_lines` apply only to rows written
            // later without those values, because the copy below supplies them explicitly.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postalCode` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "CREATE TABLE IF NOT EXISTS `_new_CachedOrder` (`order_id` TEXT NOT NULL, `order_type` TEXT NOT NULL, `slot_type` TEXT, `slot_branch` INTEGER NOT NULL, `slot_date` TEXT NOT NULL, `slot_start_time` TEXT NOT NULL, `slot_end_time` TEXT NOT NULL, `order_amendable` INTEGER NOT NULL, `order_estimated_total_price` TEXT, `order_actual_total_price` TEXT, `order_estimated_price_to_pay` TEXT, `number_of_items` INTEGER NOT NULL, `order_creation_timestamp` TEXT NOT NULL, `order_last_updated_timestamp` TEXT NOT NULL, `order_cut_off_timestamp` TEXT, `order_status` TEXT NOT NULL, `order_is_cancellable` INTEGER, `branch_name` TEXT NOT NULL, `has_turkey` INTEGER NOT NULL DEFAULT 0, `has_entertaining_items` INTEGER NOT NULL DEFAULT 0, `order_lines` TEXT NOT NULL DEFAULT '[]', `order_address_id` TEXT, `order_line1` TEXT NOT NULL, `order_line2` TEXT, `order_line3` TEXT, `order_postalCode` TEXT NOT NULL, `order_town` TEXT, `order_region` TEXT, `order_country` TEXT, `order_warning_type` TEXT DEFAULT NULL, `order_warning_resolution_action` TEXT DEFAULT NULL, PRIMARY KEY(`order_id`))";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Copies 29 of the 31 columns under the same names. The two warning columns are left
            // out, so every copied row holds their default NULL. The SELECT fails if the old
            // CachedOrder lacks `has_turkey`, `has_entertaining_items` or `order_lines`. A NULL in
            // any NOT NULL column, such as `order_line1` or `order_postalCode`, or a duplicate
            // `order_id`, aborts the copy.
            database.execSQL("INSERT INTO `_new_CachedOrder` (`order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postalCode`,`order_town`,`order_region`,`order_country`) SELECT `order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postalCode`,`order_town`,`order_region`,`order_country` FROM `CachedOrder`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "INSERT INTO `_new_CachedOrder` (`order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postalCode`,`order_town`,`order_region`,`order_country`) SELECT `order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postalCode`,`order_town`,`order_region`,`order_country` FROM `CachedOrder`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Must come after the copy, which reads from this table, and before the rename, which
            // needs the name `CachedOrder` to be free.
            database.execSQL("DROP TABLE `CachedOrder`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "DROP TABLE `CachedOrder`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // After this step, CachedOrder holds the copied rows under the new definition.
            database.execSQL("ALTER TABLE `_new_CachedOrder` RENAME TO `CachedOrder`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `_new_CachedOrder` RENAME TO `CachedOrder`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        // Runs last, against the renamed table.
        this.spec.onPostMigrate(database);
    }
}
