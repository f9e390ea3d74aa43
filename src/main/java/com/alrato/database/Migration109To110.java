/*
 * Adds the required `order_lines` text column to CachedOrder with a single ALTER TABLE, issued
 * through the instrumented or the plain execSQL path with the same SQL.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class Migration109To110 extends androidx.room.migration.Migration {

    public Migration109To110() {
        super(109, 110);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Platform databases go through New Relic's instrumented execSQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // A NOT NULL column needs this non-null default, so every existing order gets the
            // two-character text '[]'.
            database.execSQL("ALTER TABLE `CachedOrder` ADD COLUMN `order_lines` TEXT NOT NULL DEFAULT '[]'");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `CachedOrder` ADD COLUMN `order_lines` TEXT NOT NULL DEFAULT '[]'";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
    }
}
