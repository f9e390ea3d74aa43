/*
 * Adds a nullable `next_slot_date` text column to ConflictEntity with a single ALTER TABLE, sent
 * through either the instrumented platform call or the plain SupportSQLiteDatabase call with
 * identical SQL.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class Migration106To107 extends androidx.room.migration.Migration {
    public Migration106To107() {
        super(106, 107);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Platform databases go through New Relic's instrumented execSQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Existing rows get the empty string. The column stays nullable, so NULL can still be
            // stored later.
            database.execSQL("ALTER TABLE `ConflictEntity` ADD COLUMN `next_slot_date` TEXT DEFAULT ''");
        } else {
            SQLiteDatabase sqliteDatabase = (SQLiteDatabase) (Object) database;
            String sql = "ALTER TABLE `ConflictEntity` ADD COLUMN `next_slot_date` TEXT DEFAULT ''";
            SQLiteInstrumentation.execSQL(sqliteDatabase, sql);
        }
    }
}
