/*
 * Moves the schema from version 96 to 97 by adding a required slot_grid_type column to
 * SlotInfoEntity.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class SlotGridTypeMigration extends Migration {

    public SlotGridTypeMigration() {
        super(96, 97);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite accepts an added NOT NULL column only with a non-null default, so 'DEFAULT_GRID'
        // both allows the constraint and becomes the value of every existing row.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `SlotInfoEntity` ADD COLUMN `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID'");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `SlotInfoEntity` ADD COLUMN `slot_grid_type` TEXT NOT NULL DEFAULT 'DEFAULT_GRID'");
        }
    }
}
