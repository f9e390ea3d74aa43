/*
 * Adds two nullable promotion columns to CachedProductDetail with two ALTER TABLE statements, each
 * sent through either the instrumented platform call or the plain SupportSQLiteDatabase call with
 * identical SQL. No post-migration hook is used.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class Migration108To109 extends androidx.room.migration.Migration {

    public Migration108To109() {
        super(108, 109);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Platform databases go through New Relic's instrumented execSQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // With DEFAULT NULL, every existing product detail row holds NULL in this column.
            database.execSQL("ALTER TABLE `CachedProductDetail` ADD COLUMN `promotion_discount_type` TEXT DEFAULT NULL");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `CachedProductDetail` ADD COLUMN `promotion_discount_type` TEXT DEFAULT NULL";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // This ALTER does not depend on the first one, and SQLite rejects it if a column with
            // this name already exists.
            database.execSQL("ALTER TABLE `CachedProductDetail` ADD COLUMN `promotion_groups_size` INTEGER DEFAULT NULL");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `CachedProductDetail` ADD COLUMN `promotion_groups_size` INTEGER DEFAULT NULL";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
    }
}
