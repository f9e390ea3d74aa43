package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import database.DatabaseConnection;
import migration.MigrationBase;
import migration.MigrationCallback;
import app.database.migrations.EmptyMigrationTwentyOne;

@Instrumented
final class Migration86To87 extends MigrationBase {
    private final MigrationCallback callback = new EmptyMigrationTwentyOne();

    public Migration86To87() {
        super(86, 87);
    }

    @Override
    public void migrate(DatabaseConnection db) {
        // Renaming keeps the rows and indexes, and the index names stay unchanged. The rename
        // fails if `CachedOrder` already exists.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("ALTER TABLE `OrderEntity` RENAME TO `CachedOrder`");
        } else {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
            String str = "ALTER TABLE `OrderEntity` RENAME TO `CachedOrder`";
            SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
        }
        // Runs only after the rename succeeds; if execSQL throws, the callback is skipped.
        this.callback.onPostMigrate(db);
    }
}
