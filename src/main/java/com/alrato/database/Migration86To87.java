/*
 * Takes the database from version 86 to 87 by renaming OrderEntity to CachedOrder, keeping its
 * rows and columns. It then hands the handle to the AutoMigrationSpec's onPostMigrate hook, which
 * runs only after the rename, whichever path the rename took.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import app.database.migrations.EmptyMigrationTwentyOne;

@Instrumented
final class Migration86To87 extends Migration {
    private final AutoMigrationSpec callback = new EmptyMigrationTwentyOne();

    public Migration86To87() {
        super(86, 87);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
            // The rename fails if CachedOrder already exists or OrderEntity does not.
            db.execSQL("ALTER TABLE `OrderEntity` RENAME TO `CachedOrder`");
        } else {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
            String str = "ALTER TABLE `OrderEntity` RENAME TO `CachedOrder`";
            SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
        }
        this.callback.onPostMigrate(db);
    }
}
