/*
 * Room migration from 118 to 119 that drops the CachedVoucherSelectionCounters table, through
 * SQLiteInstrumentation when the database object is a framework SQLiteDatabase, and then calls the
 * spec's onPostMigrate.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationTwenty;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Instrumented
final class Migration118To119 extends Migration {
    private final AutoMigrationSpec callback = new EmptyMigrationTwenty();

    public Migration118To119() {
        super(118, 119);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // There is no IF EXISTS, so a database that lacks this table makes the statement throw,
        // and onPostMigrate is never reached.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE `CachedVoucherSelectionCounters`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedVoucherSelectionCounters`");
        }

        callback.onPostMigrate(database);
    }
}
