/*
 * Moves CachedCategory to a new table definition by rebuilding it in SQLite: create a temporary
 * `_new_CachedCategory`, copy the rows across, drop the old table, rename the new one into place,
 * then add its two indexes. During the copy, three columns get new names, a `category_id` column
 * is added, the primary key becomes composite and a cascading foreign key to CachedProductDetail
 * is added. Every statement goes through one of two branches that run identical SQL, so any edit
 * must be made in both copies. After the SQL, Room checks the foreign keys, and the spec's
 * post-migration hook runs last.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import automigration.AutoMigration104To105Spec;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class Migration104To105 extends androidx.room.migration.Migration {
    /**
     * Created once per migration instance and used only after all the SQL in migrate has run.
     */
    private final androidx.room.migration.AutoMigrationSpec spec = new AutoMigration104To105Spec();

    public Migration104To105() {
        // Room picks this migration for the upgrade from version 104 to 105, so changing either
        // number moves it to a different step.
        super(104, 105);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Platform databases go through New Relic's instrumented execSQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // `category_id` is not in the INSERT below, so every copied row gets the default empty
            // string. Because of the composite key, two old rows that share a product line number
            // and category name make the copy fail.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedCategory` (`category_id` TEXT NOT NULL DEFAULT '', `product_line_number` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`product_line_number`, `category_name`), FOREIGN KEY(`product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
            // Going through Object lets this cast and the instanceof above compile, because the
            // compiler rejects a direct conversion between these two unrelated types.
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "CREATE TABLE IF NOT EXISTS `_new_CachedCategory` (`category_id` TEXT NOT NULL DEFAULT '', `product_line_number` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_taxonomy_level` INTEGER NOT NULL, PRIMARY KEY(`product_line_number`, `category_name`), FOREIGN KEY(`product_line_number`) REFERENCES `CachedProductDetail`(`product_details_line_number`) ON UPDATE NO ACTION ON DELETE CASCADE )";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Columns map by position: `category_product_line_number` fills `product_line_number`,
            // `product_category_name` fills `category_name`, and `product_category_taxonomy_level`
            // fills `category_taxonomy_level`.
            database.execSQL("INSERT INTO `_new_CachedCategory` (`product_line_number`,`category_name`,`category_taxonomy_level`) SELECT `category_product_line_number`,`product_category_name`,`product_category_taxonomy_level` FROM `CachedCategory`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "INSERT INTO `_new_CachedCategory` (`product_line_number`,`category_name`,`category_taxonomy_level`) SELECT `category_product_line_number`,`product_category_name`,`product_category_taxonomy_level` FROM `CachedCategory`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The drop must come after the copy, which reads this table, and before the rename,
            // which needs the name `CachedCategory` to be free.
            database.execSQL("DROP TABLE `CachedCategory`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "DROP TABLE `CachedCategory`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `_new_CachedCategory` RENAME TO `CachedCategory`");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `_new_CachedCategory` RENAME TO `CachedCategory`";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Both indexes are built after the rename, so they are defined on the final table
            // name.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_line_number` ON `CachedCategory` (`product_line_number`)");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "CREATE INDEX IF NOT EXISTS `index_CachedCategory_product_line_number` ON `CachedCategory` (`product_line_number`)";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_name` ON `CachedCategory` (`category_name`)");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "CREATE INDEX IF NOT EXISTS `index_CachedCategory_category_name` ON `CachedCategory` (`category_name`)";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        // Runs SQLite's foreign key check on the rebuilt table and throws if any row's
        // `product_line_number` has no matching `product_details_line_number` in
        // CachedProductDetail.
        androidx.room.util.DBUtil.foreignKeyCheck(database, "CachedCategory");
        // Called last, so the hook sees the finished schema, including both indexes.
        this.spec.onPostMigrate(database);
    }
}
